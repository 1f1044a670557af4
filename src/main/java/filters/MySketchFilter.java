/*
 * Produces a tinted sketch: the adjusted input is unsharp-masked, then a MonochromeFilter tints it
 * at intensity 0.4, starting from mid gray. Parameters go to the adjustment stage, and setTint
 * changes the tint colour.
 */
package filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class MySketchFilter extends GroupFilter {


	BasicAdjustmentsFilter adjustments;
	MonochromeFilter tint;
	public MySketchFilter() {
		adjustments = new BasicAdjustmentsFilter();
		// Each channel is 0.5, so the tint starts neutral gray until setTint is called.
		tint = new MonochromeFilter(new float[] {0.5f, 0.5f, 0.5f}, 0.4f);
		MonoUnsharpMaskFilter blurFilter = new MonoUnsharpMaskFilter(1, 1);
		adjustments.addTarget(blurFilter);
		blurFilter.addTarget(tint);
		tint.addTarget(this);
		registerInitialFilter(adjustments);
		registerFilter(blurFilter);
		registerTerminalFilter(tint);
	}
	
	@Override
	public void setParameter( String name, float value){
		
		adjustments.setParameter(name, value);
	}
	
	@Override
	public float getParameter( String name) {
		return adjustments.getParameter(name);
	}
	
	public void setTint(float r, float g, float b) {
		// Takes channel values on a 0–255 scale and converts them to 0–1: (255, 128, 0) becomes
		// (1.0, about 0.502, 0.0).
		tint.setColorls(r / 255, g / 255, b / 255);
	}
	
	
}

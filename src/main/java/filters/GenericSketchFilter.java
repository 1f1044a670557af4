/*
 * Builds a sketch effect from a pattern filter chosen by sketchStyle, fed through an adjustment
 * stage and an unsharp mask. With bnw set, the pattern output is the group's result. Otherwise a
 * ColourBlendFilter combines that output with a saturation-adjusted copy of the input to bring
 * colour back. Saturation is handled here, scaled by ten; every other parameter name goes to the
 * adjustment stage.
 */
package filters;

import android.content.Context;

import effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class GenericSketchFilter extends GroupFilter {

	SaturationFilter color ;
	BasicAdjustmentsFilter adjustments ;
	float saturation = 1, con = 1;
	public GenericSketchFilter(Context context, int resId, int patternSize,
			int sketchStyle, boolean bnw) {
		BasicFilter texture = null;
		// SPARSE and NOBLACK each pick their own pattern filter; any other style value falls back
		// to FourTextureFilter.
		if(sketchStyle == MyEffect.SPARSE)
		   texture = new FourTextureFilterSparse(context, resId, patternSize);
		else if (sketchStyle == MyEffect.NOBLACK)
		   texture = new FourTextureFilterNoBlack(context, resId, patternSize);
		else
		   texture = new FourTextureFilter(context, resId, patternSize);
		// In black-and-white mode the pattern stage ends the chain and no saturation filter is
		// built.
		if (bnw) {
			adjustments = new BasicAdjustmentsFilter();
			MonoUnsharpMaskFilter blurFilter = new MonoUnsharpMaskFilter(1, 2);
			adjustments.addTarget(blurFilter);
			blurFilter.addTarget(texture);
			texture.addTarget(this);
			registerInitialFilter(adjustments);
			registerFilter(blurFilter);
			registerTerminalFilter(texture);
		} else {
			adjustments = new BasicAdjustmentsFilter();
			MonoUnsharpMaskFilter blurFilter = new MonoUnsharpMaskFilter(1, 2);
			ColourBlendFilter blend = new ColourBlendFilter();
			color = new SaturationFilter(saturation);
			texture.addTarget(blend);
			color.addTarget(blend);
			// The pattern result takes blend slot 0 and the saturated copy takes slot 1.
			blend.registerFilterLocation(texture, 0);
			blend.registerFilterLocation(color, 1);
			adjustments.addTarget(blurFilter);
			blurFilter.addTarget(texture);
			blend.addTarget(this);
			registerInitialFilter(adjustments);
			// color is a second initial filter, so it reads the group's input directly rather than
			// the sketched image.
			registerInitialFilter(color);
			registerFilter(blurFilter);
			registerFilter(texture);
			registerTerminalFilter(blend);
		}
	}
	@Override
	public void setParameter( String name, float value){
		if (name.equals(MyEffect.SATURATION)) {
			// The stored saturation is a tenth of the value: 12 gives 1.2, and getParameter
			// multiplies by ten to return it.
			saturation = value / 10f;
			color.setSaturation(saturation);
		} else
		adjustments.setParameter(name, value);
	}
	@Override
	public float getParameter( String name) {
		if (name.equals(MyEffect.SATURATION))
			return saturation * 10f;
		return adjustments.getParameter(name);
	}
}

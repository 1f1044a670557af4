/*
 * Lays a BurnSketchFilter result over a brightened copy of the input using an overlay blend, with
 * the brightened image in slot 0 and the sketch in slot 1. Only the brightness parameter is
 * supported; its stored value is a tenth of the user value.
 */
package filters;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.OverlayBlendFilter;
import project.android.imageprocessing.filter.colour.BrightnessFilter;

public class MildColoredPencilFilter extends GroupFilter {

	BrightnessFilter lighter;
	float br = 0.2f;
	
	public MildColoredPencilFilter() {
		BurnSketchFilter sketch = new BurnSketchFilter(true);
		lighter = new BrightnessFilter(br);
		OverlayBlendFilter blend = new OverlayBlendFilter();
        sketch.addTarget(blend);
        lighter.addTarget(blend);
        blend.addTarget(this);
        // Overlay is not symmetric, so this slot order decides which image acts as the base.
        blend.registerFilterLocation(lighter, 0);
        blend.registerFilterLocation(sketch, 1); 
        registerInitialFilter(lighter);
        registerInitialFilter(sketch);
        registerTerminalFilter(blend);
	}
	
	@Override
	public void setParameter( String name, float value) {
	    if (name.equals(MyEffect.BRIGHTNESS)) {
	    	// Value 2 gives brightness 0.2, which is the default.
	    	br = value / 10f;
	    	lighter.setBrightness(br);
	    }
}

@Override
public float getParameter( String name) {
	// Multiplies by ten to return the user value; any other name returns 0.
	if (name.equals(MyEffect.BRIGHTNESS))
		return br * 10f;
	else return 0f;
}
}

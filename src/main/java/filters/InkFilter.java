/*
 * Makes an ink look. The adjusted, unsharp-masked image is colour-burned with a RangeSketchFilter
 * result taken straight from the input. The burned image then passes through the FourTextureFilter
 * pattern stage, which gives the group's result. All parameters are forwarded to the adjustment
 * stage.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class InkFilter extends GroupFilter {

    BasicAdjustmentsFilter adjustments ;
    
    
    public InkFilter(Context context, int resId, int patternSize) {
        adjustments = new BasicAdjustmentsFilter();
        RangeSketchFilter rangesketch = new RangeSketchFilter();
        MonoUnsharpMaskFilter blurFilter = new MonoUnsharpMaskFilter(1, 2);
        MultiInputFilter blend = new ColourBurnBlendFilter();
        FourTextureFilter texture = new FourTextureFilter(context, resId, patternSize);
        adjustments.addTarget(blurFilter);
        blurFilter.addTarget(blend);
        rangesketch.addTarget(blend);
        blend.addTarget(texture);
        // The sharpened image takes slot 0 and the range sketch takes slot 1. Colour burn is not
        // symmetric, so swapping them changes the output.
        blend.registerFilterLocation(blurFilter, 0);
        blend.registerFilterLocation(rangesketch, 1);
        texture.addTarget(this);
        registerInitialFilter(adjustments);
        // rangesketch is a second initial filter, so it reads the group's input rather than the
        // adjusted image.
        registerInitialFilter(rangesketch);
        registerFilter(blurFilter);
        registerFilter(blend);
        registerTerminalFilter(texture);
    }
    
    public void setParameter( String name, float value) {
    	     adjustments.setParameter(name, value);
    }
    
    public float getParameter( String name) {
    	     return adjustments.getParameter(name);
    }
}

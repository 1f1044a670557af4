/*
 * Gives a stark black-and-white look. The adjusted input is unsharp-masked, then
 * LuminanceThresholdFilter splits it at luminance 0.4, and that output is the group's result. All
 * parameter names are forwarded to the adjustment stage.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.LuminanceThresholdFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class NoirFilter extends GroupFilter {

    BasicAdjustmentsFilter adjustments ;
    
    
    public NoirFilter(Context context) {
        adjustments = new BasicAdjustmentsFilter();
        MonoUnsharpMaskFilter blurFilter = new MonoUnsharpMaskFilter(1, 2);
        // Luminance 0.4 is the cut between black and white output pixels.
        LuminanceThresholdFilter threshold = new LuminanceThresholdFilter(0.4f);
        adjustments.addTarget(blurFilter);
        blurFilter.addTarget(threshold);
        threshold.addTarget(this);
        registerInitialFilter(adjustments);
        registerFilter(blurFilter);
        registerTerminalFilter(threshold);
    }
    
    public void setParameter( String name, float value) {
    	     adjustments.setParameter(name, value);
    }
    
    public float getParameter( String name) {
    	     return adjustments.getParameter(name);
    }
}

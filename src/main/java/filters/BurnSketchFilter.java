/*
 * Burns a sketch of the input into a copy of the input with boosted saturation. Both initial
 * filters receive the same input and feed the blend, with the sketch at slot 0 and the saturated
 * copy at slot 1. The blend's output is the group's output, and no parameters can be adjusted.
 */
package filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.blend.LinearBurnBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SketchFilter;

public class BurnSketchFilter extends GroupFilter{

    public BurnSketchFilter(boolean blacked){
        SketchFilter sketchFilter =  new SketchFilter();
        SaturationFilter saturate  = new SaturationFilter(1.4f);
        MultiInputFilter blend;

        // blacked selects colour burn; otherwise linear burn is used.
        if(blacked)
            blend = new ColourBurnBlendFilter();
        else
            blend  = new LinearBurnBlendFilter();

        sketchFilter.addTarget(blend);
        saturate.addTarget(blend);

        blend.addTarget(this);
        blend.registerFilterLocation(sketchFilter,0);

        blend.registerFilterLocation(saturate,1);

        registerInitialFilter(sketchFilter);
        registerInitialFilter(saturate);

        registerTerminalFilter(blend);

    }
}

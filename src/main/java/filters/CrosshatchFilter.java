/*
 * The adjusted and sharpened input is colour-burned with a range sketch of the input at slot 1.
 * The result goes through FourTextureFilterSparse with the given texture and background type. The
 * adjustment and range sketch stages are both initial filters and receive the same frame.
 * Parameters go to the adjustment stage.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class CrosshatchFilter extends GroupFilter{
    BasicAdjustmentsFilter adjustments  = new BasicAdjustmentsFilter();;
    public CrosshatchFilter(Context context, int textureId,int bgtype) {
        RangeSketchFilter range = new RangeSketchFilter();

        MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1,2.0f);

        MultiInputFilter blend = new ColourBurnBlendFilter();
        FourTextureFilterSparse four = new FourTextureFilterSparse(context,textureId,bgtype);

        adjustments.addTarget(sharp);
        sharp.addTarget(blend);

        range.addTarget(blend);
        blend.addTarget(four);
        // The sharpened image is the burn base at slot 0, and the sketch is the burning layer at
        // slot 1.
        blend.registerFilterLocation(sharp, 0);
        blend.registerFilterLocation(range, 1);

        four.addTarget(this);
        registerInitialFilter(adjustments);
        registerInitialFilter(range);
        registerFilter(sharp);
        registerFilter(blend);
        registerTerminalFilter(four);

    }

    @Override
    public void setParameter(String name,float value){
        adjustments.setParameter(name, value);
    }

    @Override
    public float getParameter(String name){
        return adjustments.getParameter(name);
    }
}

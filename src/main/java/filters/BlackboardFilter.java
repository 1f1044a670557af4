/*
 * Both initial stages receive the same input frame. An adjusted copy (slot 0, the base) and a
 * threshold sketch (slot 1) are combined by colour burn. The result goes through
 * FourTextureFilterNoBlack with the given texture and background type. Every parameter is handled
 * by the adjustment stage.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.effect.ThresholdSketchFilter;

public class BlackboardFilter extends GroupFilter{

    BasicAdjustmentsFilter adjustments = new BasicAdjustmentsFilter();

    public BlackboardFilter(Context context, int textureId, int bgtype) {
        ThresholdSketchFilter sketchFilter = new ThresholdSketchFilter(0.2f);
        MultiInputFilter blend  = new ColourBurnBlendFilter();
        adjustments.addTarget(blend);

        sketchFilter.addTarget(blend);

        blend.registerFilterLocation(adjustments, 0);
        blend.registerFilterLocation(sketchFilter, 1);
        FourTextureFilterNoBlack four   = new FourTextureFilterNoBlack(context, textureId,bgtype);
        blend.addTarget(four);
        four.addTarget(this);
        registerInitialFilter(adjustments);
        registerInitialFilter(sketchFilter);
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

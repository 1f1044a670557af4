/*
 * Builds a sketch pipeline. Each frame goes through brightness and contrast adjustment, then a
 * mono unsharp mask, then a FourTextureFilter made from the given texture, and that output becomes
 * the group's output. Only brightness and contrast can be changed, and the adjustment stage
 * handles both.
 */
package filters;

import android.content.Context;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class AdjustableLineSketchFilter extends GroupFilter{

    /**
     * First stage of the chain, and the only stage whose parameters can be changed.
     */
    BasicAdjustmentsFilter basic = new BasicAdjustmentsFilter();

    public AdjustableLineSketchFilter(Context context, int textureId) {
        MonoUnsharpMaskFilter sharp  = new MonoUnsharpMaskFilter(1,2.0f);
        FourTextureFilter four   = new FourTextureFilter(context, textureId, 1);

        basic.addTarget(sharp);
        sharp.addTarget(four);
        four.addTarget(this);
        registerInitialFilter(basic);
        registerFilter(sharp);
        registerTerminalFilter(four);

    }

    @Override
    public void setParameter(String name,float value){
        if(name.equals(MyEffect.BRIGHTNESS)){
            basic.setParameter(name, value);
        }
        else if(name.equals(MyEffect.CONTRAST)){
            basic.setParameter(name, value);
        }
    }
    @Override
    public float getParameter(String name){
        if(name.equals(MyEffect.BRIGHTNESS)){
            return basic.getParameter(name);
        }
        else if(name.equals(MyEffect.CONTRAST)){
            return basic.getParameter(name);
        }
        return 0.0f;
    }
}

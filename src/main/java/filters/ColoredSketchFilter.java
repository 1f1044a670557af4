/*
 * Colours a line sketch with the hues of the original picture. The adjusted input becomes a line
 * sketch for blend slot 0. A copy of the raw input with boosted saturation supplies the colour at
 * slot 1. Brightness and contrast act only on the sketch branch, and saturation only on the colour
 * branch.
 */
package filters;

import android.content.Context;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;

public class ColoredSketchFilter extends GroupFilter{
    SaturationFilter color;
    BasicAdjustmentsFilter basic = new BasicAdjustmentsFilter();

    /**
     * This is a shader value; 1.2 corresponds to slider 12, slightly more saturated than the
     * source.
     */
    float saturation = 1.2f;
    public ColoredSketchFilter(Context context, int textureid, int bg) {
        LineSketchFilter linesketch =  new LineSketchFilter(context,textureid,bg);
        color  = new SaturationFilter(saturation);
        MultiInputFilter blend = new ColourBlendFilter();
        basic.addTarget(linesketch);
        linesketch.addTarget(blend);
        color.addTarget(blend);
        blend.addTarget(this);

        blend.registerFilterLocation(linesketch, 0);
        blend.registerFilterLocation(color, 1);

        registerInitialFilter(basic);
        registerInitialFilter(color);

        registerFilter(linesketch);

        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String name,float value){
        if(name.equals(MyEffect.SATURATION)){
            // The slider value is divided by ten, so 12 gives 1.2; the result is kept for
            // getParameter.
            saturation = value/10.0f;
            color.setSaturation(saturation);

        }
        else if(name.equals(MyEffect.BRIGHTNESS)){
            basic.setParameter(name, value);
        }
        else if(name.equals(MyEffect.CONTRAST)){
            basic.setParameter(name, value);
        }
    }
    @Override
    public float getParameter(String name){
        if(name.equals(MyEffect.SATURATION)){
            return saturation*10.0f;
        }
        else if(name.equals(MyEffect.BRIGHTNESS)){
            return basic.getParameter(name);
        }
        else if(name.equals(MyEffect.CONTRAST)){
            return basic.getParameter(name);
        }
        return 0.0f;
    }
}

/*
 * Builds a cartoon effect from three initial stages that receive the same frame. Sharpening, a
 * monochrome tint and smooth toon quantisation form slot 0 of a soft light blend, and an adaptive
 * threshold fills slot 1. The blend goes through FourTextureFilter and is then colour-blended with
 * a copy of the input whose saturation has been changed. Each slider drives one stage: saturation
 * the colour copy, levels the toon, brightness the mono tint, and contrast the unsharp strength.
 */
package filters;

import android.content.Context;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class FourCartoonFilter extends GroupFilter{
    /**
     * The starting grey of 0.35 matches dark, so brightness reads back as 6 before any change is
     * made.
     */
    MonochromeFilter mono = new MonochromeFilter(new float[]{0.35f, 0.35f, 0.35f}, 1.0f);
    SmoothToonFilter toon;
    UnsharpMaskFilter sharp;
    SaturationFilter color;

    float sharpness;
    /**
     * These are shader values; their slider equivalents are 13 for saturation and 2 for levels.
     */
    float saturation = 1.3f;
    float dark = 0.35f;
    int levels  =5;
    public FourCartoonFilter(Context context, int textureId, int bg) {
        sharpness = 2.0f;
        sharp  = new UnsharpMaskFilter(1, sharpness);
        AdaptiveThresholdFilter thresh = new AdaptiveThresholdFilter();

        toon  = new SmoothToonFilter(0.27f,0.90f,levels);
        SoftLightBlendFilter softlight = new SoftLightBlendFilter();


        sharp.addTarget(mono);
        mono.addTarget(toon);
        toon.addTarget(softlight);
        thresh.addTarget(softlight);
        softlight.registerFilterLocation(toon, 0);
        softlight.registerFilterLocation(thresh, 1);
        FourTextureFilter four = new FourTextureFilter(context,textureId,bg);
        color = new SaturationFilter(saturation);


        softlight.addTarget(four);

        MultiInputFilter colorb= new ColourBlendFilter();
        four.addTarget(colorb);
        color.addTarget(colorb);
        colorb.addTarget(this);
        colorb.registerFilterLocation(four, 0);
        colorb.registerFilterLocation(color, 1);



        registerInitialFilter(sharp);
        registerInitialFilter(thresh);
        registerFilter(mono);
        registerInitialFilter(color);
        registerFilter(softlight);

        registerFilter(four);
        registerFilter(toon);
        registerTerminalFilter(colorb);
    }
    @Override
    public void setParameter(String name, float value){
        if(name.equals(MyEffect.SATURATION)){
            saturation = value/10.0f;
            color.setSaturation(saturation);

        }
        else if(name.equals(MyEffect.LEVELS)){
            // The slider value plus 3, truncated toward zero, so both 2 and 2.7 give 5 levels.
            levels = (int) (value+3.0f);
            toon.setLevels(levels);
        }

        else if(name.equals(MyEffect.BRIGHTNESS)){
            // Slider 6 gives 0.35 and slider 0 gives 0.2; the same value is applied to all three
            // channels.
            dark = value/40.0f+0.2f;
            mono.setColorls(dark, dark, dark);
        }
        else if(name.equals(MyEffect.CONTRAST)){
            // Stored without mapping, so the slider value is the unsharp intensity itself.
            sharpness = value;
            sharp.setIntensity(sharpness);
        }
    }
    @Override
    public float getParameter(String name){
        if(name.equals(MyEffect.SATURATION)){
            return saturation*10.0f;
        }
        else if(name.equals(MyEffect.LEVELS)){
            // Levels are stored as an integer, so any fraction passed to setParameter is lost
            // here.
            return (levels-3);
        }
        else if(name.equals(MyEffect.BRIGHTNESS)){
            return (dark-0.2f)*40.0f;
        }
        else if(name.equals(MyEffect.CONTRAST)){
            return (sharpness);
        }
        return 0.0f;
    }

}

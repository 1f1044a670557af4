/*
 * Coloured sketch effect: GenericSketchFilter with the sketch1 texture in NORMAL mode and no
 * presets, adjusted by saturation, contrast and brightness handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ColoredSketchEffect extends MyEffect
{
    public ColoredSketchEffect(Context ctx)
    {
        name = "sketch2";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.colsketch;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // Same constructor shape as LivelyEffect, differing in texture drawable and integer
        // argument.
        filter = new GenericSketchFilter(context,R.drawable.sketch1,1,NORMAL,false);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addSaturationHandle(ctx, linearl,filter);
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }
}

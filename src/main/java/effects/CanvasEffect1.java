/*
 * Canvas-texture effect that reuses ColoredSketchFilter with a paint texture drawable and exposes
 * saturation, contrast and brightness handles, in that order.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.ColoredSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CanvasEffect1 extends MyEffect
{
    public CanvasEffect1(Context ctx)
    {
        name = "canvas1";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.canvas1;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // Same filter class and integer argument as GrungeEffect1, differing only in drawable;
        // CanvasEffect2 pairs this drawable with a crosshatch filter.
        filter = new ColoredSketchFilter(context,R.drawable.paint2,1);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addSaturationHandle(ctx, linearl,filter);
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }
}

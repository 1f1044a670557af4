/*
 * Second canvas effect: ColoredCrosshatchFilter over the same paint texture as CanvasEffect1, with
 * saturation, contrast and brightness handles added top to bottom.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.ColoredCrosshatchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CanvasEffect2 extends MyEffect
{
    public CanvasEffect2(Context ctx)
    {
        name = "canvas2";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.canvas2;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // Also stores the new filter in the inherited field, which is what addSettingViews hands
        // to each handle.
        filter = new ColoredCrosshatchFilter(context,R.drawable.paint2,1);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addSaturationHandle(ctx, linearl,filter);
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }
}

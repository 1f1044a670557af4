/*
 * Grunge effect on ColoredSketchFilter with the grunge texture, sharing its class and integer
 * argument with CanvasEffect1; its handles are saturation, contrast and brightness.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.ColoredSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class GrungeEffect1  extends MyEffect
{
    public GrungeEffect1 ( Context ctx)
    {
        name = "grunge1";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.grunge1;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addSaturationHandle(ctx, linearl,filter);
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }

    @Override
    public BasicFilter getNewFilter(Context ctx) {
        // GrungeEffect2 reuses this grunge drawable with a line-sketch filter instead.
        filter= new ColoredSketchFilter(ctx,R.drawable.grunge,1);
        return filter;
    }
}

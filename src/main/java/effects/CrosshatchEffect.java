/*
 * Pencil crosshatch effect: CrosshatchFilter over a graphite texture, with contrast and brightness
 * handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.CrosshatchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CrosshatchEffect extends MyEffect
{
    public CrosshatchEffect(Context ctx)
    {
        name = "sketch3";
        filter = getNewFilter(ctx);
        drawableid=R.drawable.skitso;
    }
    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }

    @Override
    public BasicFilter getNewFilter(Context ctx) {
        // Also stores the filter in the inherited field; addSettingViews reads that field at the
        // time it is called.
        filter= new CrosshatchFilter(ctx,R.drawable.graphite,3);
        return filter;
    }
}

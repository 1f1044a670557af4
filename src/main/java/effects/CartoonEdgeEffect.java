/*
 * Cartoon effect that passes true as the MyCartoonFilter flag, the only difference from
 * CartoonEffect; both offer saturation, levels and brightness handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.MyCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CartoonEdgeEffect extends MyEffect
{
    public CartoonEdgeEffect(Context ctx)
    {
        name = "cartoon+";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.cartoonplus;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // Unlike CartoonEffect, this passes the real Context through to the filter.
        filter = new MyCartoonFilter(context,true);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addSaturationHandle(ctx, linearl,filter);
        addLevelsHandle(ctx, linearl, filter);
        addBrightnessHandle(ctx, linearl,filter);
    }
}

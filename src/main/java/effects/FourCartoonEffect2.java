/*
 * Soft sketch variant of FourCartoonEffect: same filter class with the sketch1 texture and integer
 * 4, the same four handles, and LEVELS preset to 6.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.FourCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class FourCartoonEffect2 extends MyEffect
{
    public FourCartoonEffect2 ( Context ctx)
    {
        name = "sketch";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.soft;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl,filter);
        addLevelsHandle(ctx, linearl, filter);
        addSaturationHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }

    @Override
    public BasicFilter getNewFilter(Context ctx) {
        filter= new FourCartoonFilter(ctx,R.drawable.sketch1,4);
        // Applied right after construction, so the levels value is set before the effect is used;
        // FourCartoonEffect leaves levels at the filter's own value.
        filter.setParameter(LEVELS,6.0f);
        return filter;
    }
}

/*
 * Bold cartoon effect using FourCartoonFilter with the chalk texture and integer 8, offering
 * contrast, levels, saturation and brightness handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.FourCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class FourCartoonEffect  extends MyEffect
{
    public FourCartoonEffect (Context ctx)
    {
        name = "bold";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.bold_icon;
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
        // FourCartoonEffect2 uses the same filter class with a sketch texture, integer 4 and a
        // levels preset of 6.
        filter= new FourCartoonFilter(ctx,R.drawable.chalk,8);
        return filter;
    }
}

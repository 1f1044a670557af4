/*
 * Ink effect built from InkFilter over an ink texture, with contrast and brightness handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.InkFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class InkEffect extends MyEffect
{
    public InkEffect(Context ctx)
    {
        name = "ink";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.ink_icon;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // getNewFilter both stores and returns the filter, so the constructor's own assignment
        // sets the field to the same object.
        filter = new InkFilter(context,R.drawable.ink,1);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);

    }
}

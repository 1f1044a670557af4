/*
 * Comic-book effect wrapping ComicsFilter, which takes only the Context; the settings panel offers
 * contrast and brightness handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.ComicsFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ComicsEffect extends MyEffect{

    public ComicsEffect(Context ctx)
    {
        name = "comics";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.comics;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // No parameters are preset, so the filter starts at ComicsFilter's own values.
        filter = new ComicsFilter(context);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }


}

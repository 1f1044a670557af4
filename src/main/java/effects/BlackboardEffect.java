/*
 * Chalk-on-board effect: builds a BlackboardFilter from a board texture drawable, presets its
 * brightness to 7, and exposes contrast and brightness handles.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.BlackboardFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class BlackboardEffect extends MyEffect{

    public BlackboardEffect(Context ctx)
    {
        name = "blackboard";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.chalk_icon;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new BlackboardFilter(context,R.drawable.board,2);
        // Set right after construction, so the brightness preset is already in place when the
        // constructor returns.
        filter.setParameter(BRIGHTNESS,7.0f);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }


}

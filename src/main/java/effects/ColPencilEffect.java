/*
 * Coloured-pencil effect using MildColoredPencilFilter, which takes no Context or texture; only a
 * brightness handle is offered.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.MildColoredPencilFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ColPencilEffect extends MyEffect {
    public ColPencilEffect(Context ctx)
    {
        name = "color pencil";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.colpencil;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // The Context argument is not used when building this filter.
        filter= new MildColoredPencilFilter();
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addBrightnessHandle(ctx, linearl,filter);
    }
}

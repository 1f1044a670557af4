/*
 * A noir effect: a NoirFilter built with the given context, plus contrast and brightness sliders,
 * each ranging 0 to 10.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.NoirFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class NoirEffect extends MyEffect {

    public NoirEffect(Context context) {
        this.name = "noir";
        filter = getNewFilter(context);
        drawableid = R.drawable.noir;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new NoirFilter(context);
        return filter;
    }


    /**
     * The sliders edit whichever filter is stored at the time this runs.
     */
    @Override
    public void addSettingViews(Context context, LinearLayout linearl) {
        addContrastHandle(context, linearl, filter);
        addBrightnessHandle(context, linearl, filter);
    }

}

/*
 * A pass-through effect named "none" that wraps a NoFilter and adds no sliders.
 */
package effects;

import android.content.Context;

import com.intouch.cartoon.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.NoFilter;

public class NoEffect extends MyEffect {

    public NoEffect() {
        this.name = "none";
        // getNewFilter ignores its context, so null is passed here.
        filter = getNewFilter(null);
        drawableid = R.drawable.nofilter;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new NoFilter();
        return filter;
    }
}

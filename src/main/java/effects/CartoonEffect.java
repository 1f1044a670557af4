/*
 * Cartoon effect built without a Context: the constructor hands null to getNewFilter, so
 * MyCartoonFilter receives a null Context and false for its flag.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.MyCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CartoonEffect extends MyEffect
{public CartoonEffect()
{
    name = "cartoon";
        filter= getNewFilter(null);
        drawableid = R.drawable.cartoon;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new MyCartoonFilter(context,false);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        // Handles follow the same order as in CartoonEdgeEffect: saturation, levels, brightness.
        addSaturationHandle(ctx, linearl,filter);
        addLevelsHandle(ctx, linearl, filter);
        addBrightnessHandle(ctx, linearl,filter);
    }
}

/*
 * Charcoal-style effect built on GenericSketchFilter with a coal texture in NOBLACK mode. It is
 * preset to contrast 7 and saturation 0, so it starts without colour.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CoalEffect extends MyEffect
{
    public CoalEffect(Context ctx)
    {
        name = "coal";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.coal_icon;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new GenericSketchFilter(context,R.drawable.coal,1,NOBLACK,false);
        filter.setParameter(CONTRAST,7.0f);
        // Saturation 0 removes colour, and addSettingViews offers no saturation handle for this
        // effect.
        filter.setParameter(SATURATION,0f);
        return filter;
    }

    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl,filter);
        addBrightnessHandle(ctx, linearl,filter);
    }
}

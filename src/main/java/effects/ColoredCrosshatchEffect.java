/*
 * Pencil-texture sketch on GenericSketchFilter in NOBLACK mode, preset to saturation 0, contrast 7
 * and brightness 8. Its handles are contrast, then saturation, then brightness.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ColoredCrosshatchEffect extends MyEffect {
    public ColoredCrosshatchEffect(Context ctx)
    {
        name = "sketch4";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.colsketch2;
    }
    @Override
    public void addSettingViews(Context ctx, LinearLayout linearl) {
        addContrastHandle(ctx, linearl, filter);
        addSaturationHandle(ctx, linearl, filter);
        addBrightnessHandle(ctx, linearl,filter);

    }
    @Override
    public BasicFilter getNewFilter(Context ctx) {
        filter= new GenericSketchFilter(ctx,R.drawable.pencil,1,NOBLACK,false);
        // Starts uncoloured; the saturation handle added in addSettingViews is the way to bring
        // colour back.
        filter.setParameter(SATURATION,0f);
        filter.setParameter(CONTRAST,7.0f);
        filter.setParameter(BRIGHTNESS,8.0f);
        return filter;
    }
}

/*
 * Lively sketch effect on GenericSketchFilter with the chalk texture, integer 3 and NORMAL mode.
 * It is the first entry AllEffectHolder adds, so its icon leads the strip.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class LivelyEffect extends MyEffect {
    public LivelyEffect(Context ctx)
    {
        name = "lively";
        filter= getNewFilter(ctx);
        drawableid = R.drawable.lively_icon;
    }

    @Override
    public void addSettingViews(Context ctx,LinearLayout linearl) {
        addSaturationHandle(ctx,linearl,filter);
        addContrastHandle(ctx,linearl,filter);
        addBrightnessHandle(ctx,linearl,filter);
    }

    @Override
    public BasicFilter getNewFilter(Context ctx) {
        // No presets are applied; saturation, contrast and brightness handles adjust it.
        filter=new GenericSketchFilter(ctx,R.drawable.chalk,3,NORMAL,false);
        return filter;
    }
}

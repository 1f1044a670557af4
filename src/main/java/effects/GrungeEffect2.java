/*
 * Grunge line effect: AdjustableLineSketchFilter over the same grunge texture as GrungeEffect1,
 * with only contrast and brightness handles and no presets.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.AdjustableLineSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class GrungeEffect2  extends MyEffect
{
        public GrungeEffect2 ( Context ctx)
        {
            name = "grunge2";
            filter = getNewFilter(ctx);
            drawableid = R.drawable.grunge2;
        }

        @Override
        public void addSettingViews(Context ctx, LinearLayout linearl) {
            addContrastHandle(ctx, linearl,filter);
            addBrightnessHandle(ctx, linearl,filter);
        }

        @Override
        public BasicFilter getNewFilter(Context ctx) {
            // This filter takes no integer argument, unlike the coloured sketch filter
            // GrungeEffect1 builds from the same drawable.
            filter= new AdjustableLineSketchFilter(ctx,R.drawable.grunge);
            return filter;
        }
    }

/*
 * Placeholder effect with a pass-through NoFilter; AllEffectHolder recognises its name "more" and
 * opens a prompt instead of applying it.
 */
package effects;

import android.content.Context;

import com.intouch.cartoon.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.NoFilter;

public class MoreEffect extends MyEffect
{
    public MoreEffect (Context ctx)
    {
        name = "more";
        filter= getNewFilter(ctx);
        drawableid = R.drawable.more;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // Still creates a real filter, so AllEffectHolder.destroy, which destroys every effect's
        // filter, has one to destroy.
        filter = new NoFilter();
        return filter;
    }

}

/*
 * A thermal effect: a LookupFilter that maps colours through the lookup_thermal drawable resource.
 * It has no sliders, since addSettingViews is not overridden.
 */
package effects;

import android.content.Context;

import com.intouch.cartoon.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.LookupFilter;

public class ThermalEffect extends MyEffect {

    public ThermalEffect(Context context) {
        this.name = "thermal";
        filter = getNewFilter(context);
        drawableid = R.drawable.thermal;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new LookupFilter(context, R.drawable.lookup_thermal);
        return filter;
    }
}

/*
 * An oil effect built on OilFilter, with contrast, saturation and brightness sliders added in that
 * order.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.OilFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class OilEffect extends   MyEffect{

	public OilEffect(Context context) {
		this.name="oil";
		filter= getNewFilter(context);
		drawableid=R.drawable.oil;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter=new OilFilter();
		// Starts saturation at 8 on the 0 to 20 slider, so the slider opens at that position.
		filter.setParameter(SATURATION,8);
		return filter;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {
		addContrastHandle(context,linearl,filter);
		addSaturationHandle(context,linearl,filter);
		addBrightnessHandle(context, linearl, filter);
	}

}

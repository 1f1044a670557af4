/*
 * A watercolour effect built on WaterColorFilter, with contrast and saturation sliders only.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.WaterColorFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class WaterColorEffect extends  MyEffect {

	public WaterColorEffect(Context context) {
		this.name="watercolor";
		filter= getNewFilter(context);
		drawableid=R.drawable.aqua;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new WaterColorFilter(context);
		return filter;
	}


	/**
	 * Contrast ranges 0 to 10 and saturation 0 to 20. Brightness has no slider here.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {
		addContrastHandle(context,linearl,filter);
		addSaturationHandle(context,linearl,filter);
	}
}

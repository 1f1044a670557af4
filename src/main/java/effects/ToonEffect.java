/*
 * A toon effect built on GlamourCartoonFilter, which takes no context, offering saturation, levels
 * and brightness sliders.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.GlamourCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ToonEffect extends   MyEffect{

	public ToonEffect(Context context) {
		this.name="toon";
		filter= getNewFilter(context);
		drawableid=R.drawable.toon;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new GlamourCartoonFilter();
		return filter;
	}

	/**
	 * Levels ranges 0 to 10 like brightness, while saturation ranges 0 to 20.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {

	addSaturationHandle(context,linearl,filter);
		addLevelsHandle(context,linearl,filter);
		addBrightnessHandle(context, linearl, filter);
	}
}

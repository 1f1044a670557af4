/*
 * A stamp effect wrapping StampFilter that exposes only a contrast slider.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.StampFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class StampEffect extends MyEffect {

	public StampEffect(Context context) {
		this.name="stamp";
		filter= getNewFilter(context);
		drawableid=R.drawable.stamp;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter=new StampFilter(context);
		return filter;
	}

	/**
	 * A single contrast slider from 0 to 10. Other StampFilter parameters stay as the filter sets
	 * them.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {

		addContrastHandle(context,linearl,filter);

	}
}

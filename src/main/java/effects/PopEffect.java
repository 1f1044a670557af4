/*
 * A pop effect wrapping PopFilter, with saturation, contrast and brightness sliders.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.PopFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PopEffect extends  MyEffect {

	public PopEffect() {
		this.name="pop";
		// This constructor takes no context, so PopFilter is constructed with null.
		filter= getNewFilter(null);
		drawableid=R.drawable.pop;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter=new PopFilter(context);
		return filter;
	}


	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {
		addSaturationHandle(context,linearl,filter);

		addContrastHandle(context,linearl,filter);
		addBrightnessHandle(context, linearl, filter);

	}
}

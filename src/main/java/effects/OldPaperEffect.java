/*
 * A paper effect: a SepiaSketchFilter given the paper drawable and a fixed second argument, with
 * contrast and brightness sliders.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.SepiaSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class OldPaperEffect extends  MyEffect {

	public OldPaperEffect(Context context) {
		this.name="paper";
		filter= getNewFilter(context);
		drawableid=R.drawable.paper_icon;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new SepiaSketchFilter(context, R.drawable.paper,4);
		return filter;
	}


	/**
	 * Adds contrast and then brightness, both on a 0 to 10 range. The filter's constructor
	 * arguments have no slider.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {


		addContrastHandle(context, linearl, filter);
		addBrightnessHandle(context, linearl, filter);
	}
}

/*
 * An effect named "subtle", built on TestCartoonFilter. It keeps the base addSettingViews, so it
 * offers no sliders.
 */
package effects;

import android.content.Context;

import com.intouch.cartoon.R;

import filters.TestCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class SubtleSketchEffect extends   MyEffect{

	public SubtleSketchEffect(Context context) {
		this.name="subtle";
		filter= getNewFilter(context);
		drawableid=R.drawable.mild;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter=new TestCartoonFilter(context);
		return filter;
	}
}

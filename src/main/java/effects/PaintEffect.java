/*
 * A paint effect built on PaintFilter with the paint1 drawable and a fixed argument, offering
 * three sliders.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.PaintFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PaintEffect extends MyEffect {

	public PaintEffect(Context context) {
		this.name="paint";
		filter= getNewFilter(context);
		drawableid=R.drawable.paint_brush;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter=new PaintFilter(context,R.drawable.paint1,1);
		return filter;
	}
	/**
	 * Saturation comes first here and ranges 0 to 20, while contrast and brightness range 0 to 10.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {
		addSaturationHandle(context,linearl,filter);
		addContrastHandle(context, linearl, filter);
		addBrightnessHandle(context, linearl, filter);
	}
}

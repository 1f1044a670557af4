/*
 * An effect named "crazy", built on PosterFilter, with levels, contrast, saturation and brightness
 * sliders.
 */
package effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.intouch.cartoon.R;

import filters.PosterFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PosterEffect  extends MyEffect {


	public PosterEffect(Context context) {
		this.name="crazy";
		filter= getNewFilter(context);
		drawableid=R.drawable.crazy;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter=new PosterFilter(context);
		// Preset start values are saturation 6 of its 0 to 20 range and brightness 5 of 0 to 10.
		// The sliders show these when opened.
		filter.setParameter(SATURATION,6);
		filter.setParameter(BRIGHTNESS,5);
		return filter;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout linearl) {

		addLevelsHandle(context,linearl,filter);
		addContrastHandle(context,linearl,filter);
		addSaturationHandle(context,linearl,filter);
		addBrightnessHandle(context, linearl, filter);

	}
}

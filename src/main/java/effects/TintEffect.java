/*
 * A black-and-white effect named "b&w plus", built on MySketchFilter, with contrast and brightness
 * sliders plus a colour bar that tints the result.
 */
package effects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.example.darshan.cartoonphotoeditor.ImageviewActivity;
import com.example.darshan.cartoonphotoeditor.utils.ColorSeekBar;
import com.intouch.cartoon.R;

import filters.MySketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class TintEffect extends MyEffect {

	public TintEffect() {
		this.name="b&w plus";
		filter= getNewFilter(null);
		drawableid=R.drawable.bw;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new MySketchFilter();
		// Contrast starts at 6 of its 0 to 10 range.
		filter.setParameter(CONTRAST, 6);
		return filter;
	}

	@Override
	public void addSettingViews(final Context context, LinearLayout linearl) {
		addContrastHandle(context,linearl,filter);
		addBrightnessHandle(context, linearl, filter);
		// The colour bar is added after the two sliders. It is then set up with a 0 to 100 range,
		// the colours from the material_colors array and white as its start value.
		ColorSeekBar colorSeekBar=new ColorSeekBar(context);
		linearl.addView(colorSeekBar);
		colorSeekBar.setMaxValue(100);
		colorSeekBar.setColors(R.array.material_colors);
		colorSeekBar.setColorBarValue(Color.WHITE);
		colorSeekBar.setBarHeight(10f);
		colorSeekBar.setThumbHeight(30f);
		colorSeekBar.setBarMargin(10f);
		colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
			// The masks keep only the RGB bytes and drop alpha. For 0xFF3366CC this gives red 51,
			// green 102 and blue 204, each from 0 to 255.
			@Override
			public void onColorChangeListener(int colorBarValue, int alphaBarValue, int color) {

				// split the picked colour into red, green and blue for the tint
				((MySketchFilter)filter).setTint((color&0xFF0000)>>16,(color&0x00FF00)>>8,(color&0x0000FF)>>0);
				// Redraws only when the host is an ImageviewActivity.
				if (context instanceof  ImageviewActivity){
					((ImageviewActivity)context).requestRender();
				}
			}
		});
	}
}

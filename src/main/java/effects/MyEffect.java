/*
 * Base for the photo effects: each subclass pairs a BasicFilter with a display name and an icon
 * resource id. Subclass constructors call getNewFilter to build and store the filter.
 * addSettingViews later fills a LinearLayout with sliders through the add...Handle helpers. Each
 * slider comes from getSeekbarView, which writes its value into the filter under a string key and
 * asks the hosting activity to redraw.
 */
package effects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.darshan.cartoonphotoeditor.ImageviewActivity;
import com.example.darshan.cartoonphotoeditor.VideoActivity;
import com.intouch.cartoon.R;

import project.android.imageprocessing.filter.BasicFilter;

public   abstract  class MyEffect {
	public static int SPARSE= 1;
	public static int NOBLACK= 2;
	public static int NORMAL= 3;

	/**
	 * Set by subclasses inside getNewFilter. A later call replaces it, while sliders already built
	 * keep editing the filter they were given.
	 */
	protected BasicFilter filter;

	public static String CONTRAST = "CONTRAST";

	protected int drawableid;

	public static String BRIGHTNESS = "BRIGHTNESS";
	protected   String name;
	public static String LEVELS = "LEVELS";
	public static String GAMMA = "GAMMA";
	public static String SATURATION = "SATURATION";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BasicFilter getFilter() {
		return filter;
	}

	public void setFilter(BasicFilter filter) {
		this.filter = filter;
	}

	/**
	 * The defaults return null and add no controls, so subclasses override them.
	 */
	public  BasicFilter getNewFilter(Context context){
		return null;
	}
	public  void addSettingViews(Context context, LinearLayout linearl){

	}

	public int getDrawableid() {
		return drawableid;
	}

	public void setDrawableid(int drawableid) {
		this.drawableid = drawableid;
	}

    protected void addContrastHandle(Context ctx, LinearLayout linear, BasicFilter filter) {
		linear.addView(getSeekbarView(ctx,filter,10,R.drawable.ic_contrast,CONTRAST));
	}

	protected void addBrightnessHandle(Context ctx, LinearLayout linear, BasicFilter filter) {
		linear.addView(getSeekbarView(ctx,filter,10,R.drawable.ic_brightness,BRIGHTNESS));
	}
	protected void addGammaHandle(Context ctx, LinearLayout linear, BasicFilter filter) {
		linear.addView(getSeekbarView(ctx,filter,10,R.drawable.ic_brightness,GAMMA));
	}
	protected void addLevelsHandle(Context ctx, LinearLayout linear, BasicFilter filter) {
		linear.addView(getSeekbarView(ctx,filter,10,R.drawable.levels,LEVELS));
	}

	/**
	 * Saturation gets a 0 to 20 range, twice the 10 used by the other sliders.
	 */
	protected void addSaturationHandle(Context ctx, LinearLayout linear, BasicFilter filter) {

		linear.addView(getSeekbarView(ctx,filter,20,R.drawable.ic_saturation,SATURATION));

	}


	/**
	 * The start value is the filter's current value for parameter, cast to int. If it exceeds max,
	 * SeekBar clamps it when setMax runs.
	 */
	protected View getSeekbarView(final Context ctx, final BasicFilter filter, int max, int drawable, final String parameter) {
		LinearLayout layout=(LinearLayout)((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.settingsbar,null,false);
		SeekBar sb=  layout.findViewById(R.id.seekbar);
		((ImageView)layout.findViewById(R.id.icon)).setImageResource(drawable);
		sb.setProgress((int)filter.getParameter(parameter));
		sb.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		sb.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		sb.setMax(max);
		// The listener is attached last, so setting the start value and max does not write back
		// into the filter.
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// push the new value into the filter and redraw the preview
				filter.setParameter(parameter, i);
				// Any other context updates the filter without a redraw.
				if (ctx instanceof  ImageviewActivity){
					((ImageviewActivity)ctx).requestRender();
				}
				if (ctx instanceof VideoActivity){
					((VideoActivity)ctx).requestRender();
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		return layout;
	}
}

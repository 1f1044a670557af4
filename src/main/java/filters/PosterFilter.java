/*
 * Builds a poster look by chaining basic adjustments, a wide blur, a steep tone curve and a
 * saturation stage, in that order. Each parameter key is mapped to the stage it controls, and blur
 * size and saturation are kept in fields that are scaled so the values exposed to callers stay
 * round numbers.
 */
package filters;

import android.content.Context;
import android.graphics.Point;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.colour.ToneCurveFilter;
import project.android.imageprocessing.filter.processing.WideBluFilter;

public class PosterFilter extends GroupFilter{
	WideBluFilter blur;
	BasicAdjustmentsFilter adjustments;
	SaturationFilter color;
	float blursize;
	float saturation;
	public PosterFilter(Context context){
		super();
		blursize = 0.003f;
		blur = new WideBluFilter(blursize);
		saturation = .8f;
		// The same three control points serve every curve argument; output jumps from 0 to 255
		// between inputs 122 and 123, so the curve acts close to a threshold.
		Point[] pt = new Point[]{
				new Point(122,0), new Point(123,255), new Point(255,255)
		};
			
		ToneCurveFilter toneCurve = new ToneCurveFilter(pt, pt, pt, pt); 
		adjustments = new BasicAdjustmentsFilter();
		color = new SaturationFilter(saturation);
		
		adjustments.addTarget(blur);
		blur.addTarget(toneCurve);
		toneCurve.addTarget(color);
		color.addTarget(this);
		
		registerInitialFilter(adjustments);
		registerFilter(blur);
		registerFilter(toneCurve);
		registerTerminalFilter(color);
		
	}
	
	@Override
	public void setParameter(String key, float val){
		// LEVELS is divided by 1000 and SATURATION by 10, e.g. 3 gives the default blur 0.003 and
		// 8 the default saturation 0.8; unknown keys are ignored.
		if(key.equals(MyEffect.LEVELS)){
			blursize = val/1000f;
			blur.setBlur(blursize);
		}else if(key.equals(MyEffect.CONTRAST)){
			adjustments.setParameter(MyEffect.CONTRAST,val);
		}else if(key.equals(MyEffect.BRIGHTNESS)){
			adjustments.setParameter(MyEffect.BRIGHTNESS, val);
		}else if(key.equals(MyEffect.SATURATION)){
			saturation = val/10f;
			color.setSaturation(saturation);
		}
	}
	
	@Override
	public float getParameter(String key){
		// Reverses the scaling used in setParameter, so a set followed by a get returns the same
		// value; unknown keys read as 0.
		if(key.equals(MyEffect.LEVELS)){
			return blursize*1000f;
		}else if(key.equals(MyEffect.CONTRAST)){
			return adjustments.getParameter(MyEffect.CONTRAST);
		}else if(key.equals(MyEffect.BRIGHTNESS)){
			return adjustments.getParameter(MyEffect.BRIGHTNESS);
		}else if(key.equals(MyEffect.SATURATION)){
			return saturation*10f;
		}
		return 0.0f;
	}
}

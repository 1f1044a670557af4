/*
 * Produces a sepia sketch by passing input through basic adjustments, a mono unsharp mask, a
 * texture overlay built from the given drawable and texture type, and finally a sepia tone. Only
 * brightness and contrast are exposed, and both are handled by the adjustment stage.
 */
package filters;

import android.content.Context;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SepiaFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class SepiaSketchFilter extends GroupFilter {

	BasicAdjustmentsFilter basic;
	SepiaFilter sepia;
	
	public SepiaSketchFilter(Context context, int drawableID, int TEXTURE_TYPE) {
		super();
		basic = new BasicAdjustmentsFilter();
		
		//build pipeline
		MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1,1.0f);
		FourTextureFilterMild four = new FourTextureFilterMild(context, drawableID, TEXTURE_TYPE);
		sepia = new SepiaFilter();
				
		basic.addTarget(sharp);
		sharp.addTarget(four);
		four.addTarget(sepia);
		sepia.addTarget(this);

		registerInitialFilter(basic);
		registerFilter(sharp);
		registerFilter(four);
		registerTerminalFilter(sepia);
	}
	
	
	/**
	 * Keys other than BRIGHTNESS and CONTRAST are ignored here, and getParameter reads them back
	 * as 0.
	 */
	@Override
	public void setParameter(String key, float val) {
		if(key.equals(MyEffect.BRIGHTNESS)){
			basic.setParameter(key, val);
		} else if(key.equals(MyEffect.CONTRAST)){
			basic.setParameter(key, val);
		}
	}
	
	@Override
	public float getParameter(String key){
		if(key.equals(MyEffect.BRIGHTNESS)){
			return basic.getParameter(key);
		}else if(key.equals(MyEffect.CONTRAST)){
			return basic.getParameter(key);
		}
		return 0.0f;
	}


}

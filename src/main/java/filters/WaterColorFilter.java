/*
 * Builds a watercolour look from two branches merged by a colour blend: one sharpens the input,
 * applies a soft toon pass and overlays the water texture, while the other only adjusts
 * saturation. Saturation and sharpening strength are the two adjustable values.
 */
package filters;

import android.content.Context;

import com.intouch.cartoon.R;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class WaterColorFilter extends GroupFilter{
	
	float intensity=4f;
	float saturation=1f;
	SaturationFilter color;
	MonoUnsharpMaskFilter sharp;
	
	public WaterColorFilter(Context context){
		super();
		
		sharp = new MonoUnsharpMaskFilter(2,intensity);
		FourTextureFilterNoBlack four = new FourTextureFilterNoBlack(context, R.drawable.water, 1);
	    SmoothToonFilter toon = new SmoothToonFilter(.01f, 1f, 25.0f);
	    color = new SaturationFilter(saturation);
	    
	    sharp.addTarget(toon);
	    toon.addTarget(four);
	    
	    ColourBlendFilter blend = new ColourBlendFilter();
	    
	    four.addTarget(blend);
	    color.addTarget(blend);
	    // The textured branch is registered as blend input 0 and the saturation branch as input 1.
	    blend.registerFilterLocation(four, 0);
	    blend.registerFilterLocation(color, 1);
	    blend.addTarget(this);
	    
	    registerInitialFilter(sharp); 
	    registerInitialFilter(color);
	    registerFilter(toon);
	    registerFilter(four);
	    registerTerminalFilter(blend);
	}
	
	
	@Override
	public void setParameter(String key, float val){
		// SATURATION is divided by 10 (e.g. 10 gives the default 1.0), while CONTRAST sets the
		// mono unsharp intensity directly, starting from 4; other keys change nothing.
		if(key.equals(MyEffect.SATURATION)){
			saturation = val/10f;
			color.setSaturation(saturation);
		}else if(key.equals(MyEffect.CONTRAST)){
			intensity = val;
			sharp.setIntensity(intensity);
		}
	}
	
	@Override
	public float getParameter(String key){
		// Undoes the saturation scaling; unknown keys read as 0.
		if(key.equals(MyEffect.SATURATION)){
			return saturation*10f;
		}else if(key.equals(MyEffect.CONTRAST)){
			return intensity;
		}
		return 0.0f;
	}

}

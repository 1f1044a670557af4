/*
 * Creates a stamp effect from two branches merged by a darken blend: one sharpens the input and
 * overlays the sketch texture, the other applies an adaptive threshold. Only the sharpening
 * strength can be adjusted.
 */
package filters;

import android.content.Context;

import com.intouch.cartoon.R;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.DarkenBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class StampFilter extends GroupFilter{
	
	UnsharpMaskFilter sharp;
	float sharpness;
	
	public StampFilter(Context context){
		super();
		sharpness=8.0f;
		sharp = new UnsharpMaskFilter(1, sharpness);
		AdaptiveThresholdFilter edges = new AdaptiveThresholdFilter();
		FourTextureFilterSimple four = new FourTextureFilterSimple(context, R.drawable.sketch1);
		DarkenBlendFilter darken = new DarkenBlendFilter();
		
		sharp.addTarget(four);
		edges.addTarget(darken);
		four.addTarget(darken);
		// The textured branch is blend input 0 and the threshold branch input 1; a darken blend
		// keeps the darker value per channel, so the dark threshold marks show through the
		// texture.
		darken.registerFilterLocation(four, 0);
		darken.registerFilterLocation(edges, 1);
		darken.addTarget(this);
		
		registerInitialFilter(sharp);
		registerInitialFilter(edges);
		registerFilter(four);
		registerTerminalFilter(darken);
	}
	
	@Override
	public void setParameter(String key, float val){
		// CONTRAST sets the unsharp intensity with no scaling, starting from 8; other keys are
		// ignored.
		if(key.equals(MyEffect.CONTRAST)){
			sharpness = val;
			sharp.setIntensity(sharpness);
		}
	}
	
	@Override
	public float getParameter(String key){
		if(key.equals(MyEffect.CONTRAST)){
			return sharpness;
		}
		return 0.0f;
	}

}

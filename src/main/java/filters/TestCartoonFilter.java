/*
 * Composes a cartoon look from a saturation stage, sharpening, a smooth toon pass, a Kuwahara
 * smoothing pass and a sketch-texture stage, with only saturation adjustable through the parameter
 * methods.
 */
package filters;

import android.content.Context;

import com.intouch.cartoon.R;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class TestCartoonFilter extends GroupFilter{

	SaturationFilter color;
	/**
	 * Held in the saturation filter's own scale; the parameter methods expose it multiplied by 10,
	 * so the default 1 reads back as 10.
	 */
	float saturation=1;
	
	public TestCartoonFilter(Context context){
		super();
		UnsharpMaskFilter sharp = new UnsharpMaskFilter(1,5.0f);
		GenericSketchFilter sketch = new GenericSketchFilter(context, R.drawable.sketch1, 2, MyEffect.NORMAL, true);
		SmoothToonFilter toon = new SmoothToonFilter(.3f, 1f,45.0f);
		FastKuwaharaFilter kuwahara = new FastKuwaharaFilter(2);
		color = new SaturationFilter(saturation);
		
		// The data flow follows these addTarget links: color, then sharp, then toon, then
		// kuwahara, then sketch.
		color.addTarget(sharp);
		sharp.addTarget(toon);
		toon.addTarget(kuwahara);
		kuwahara.addTarget(sketch);
		sketch.addTarget(this);
		
		registerInitialFilter(color);
		registerFilter(sharp);
		registerFilter(kuwahara);
		registerFilter(toon);
		registerTerminalFilter(sketch);
	}
	
	@Override
	public void setParameter(String key, float val){
		// SATURATION is divided by 10, e.g. 5 gives 0.5; LEVELS and any other key change nothing.
		if(key.equals(MyEffect.SATURATION)){
			saturation = val/10f;
			color.setSaturation(saturation);
		} else if(key.equals(MyEffect.LEVELS)){
			
		}
	}
	
	@Override
	public float getParameter(String key){
		// Returns the stored saturation times 10; every other key, LEVELS included, reads as 0.
		if(key.equals(MyEffect.SATURATION)){
			return saturation*10f;
		}else if(key.equals(MyEffect.LEVELS)){
			
		}
		return 0.0f;
	}
}

/*
 * Builds one of two cartoon pipelines, chosen once in the constructor. Both tint the input gray
 * with MonochromeFilter, posterize it with SmoothToonFilter, blend an edge layer over it, and
 * finally combine the result with a saturated copy of the input through ColourBlendFilter. The
 * glamour variant uses MildColoredPencilFilter edges, a darken blend and a brighter tint. The
 * other variant uses AdaptiveThresholdFilter edges with a soft-light blend. mono, toon and color
 * are kept so setParameter can later retune tint brightness, level count and saturation.
 */
package filters;

import android.content.Context;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.DarkenBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class MyCartoonFilter extends GroupFilter{
	
	MonochromeFilter mono ;
	SmoothToonFilter toon ;
	SaturationFilter color;
	/**
	 * br is set per variant in the constructor. The default saturation 1.3 and levels 5 read back
	 * as 13 and 2.
	 */
	float br, saturation = 1.3f;
	int levels = 5;

	public MyCartoonFilter(Context context, boolean glamour ) {
		
		if (glamour) {
			br = 0.6f;
		    mono = new MonochromeFilter(new float[] {br, br, br}, 1);
	        MildColoredPencilFilter edges = new MildColoredPencilFilter();
	        toon = new SmoothToonFilter(0.17f, .7f, levels);
	        // Darken keeps the darker of the toon and edge pixels in each channel, so dark pencil
	        // strokes show over the toon image.
	        DarkenBlendFilter blend = new DarkenBlendFilter();
	        mono.addTarget(toon);
	        toon.addTarget(blend);
	        edges.addTarget(blend);
	        blend.registerFilterLocation(toon, 0);
	        blend.registerFilterLocation(edges, 1);
	        color = new SaturationFilter(saturation);
	        ColourBlendFilter soft = new ColourBlendFilter();
	        blend.addTarget(soft);
	        color.addTarget(soft);
	        soft.addTarget(this);
	        // The blended cartoon takes slot 0 and the saturated copy takes slot 1.
	        soft.registerFilterLocation(blend, 0);
	        soft.registerFilterLocation(color, 1);
	        
	        registerInitialFilter(edges);
	        registerInitialFilter(mono);
	        registerInitialFilter(color);
	        registerFilter(toon);
	        registerFilter(blend);
	        registerTerminalFilter(soft);
			
		} else {
		//cartoon
		br = 0.35f;
	    mono = new MonochromeFilter(new float[] {br, br, br}, 1);
		// The plain variant draws edges with an adaptive threshold and starts from a darker tint
		// of 0.35.
		AdaptiveThresholdFilter edges = new AdaptiveThresholdFilter();
		toon = new SmoothToonFilter(0.27f, .9f, levels);
		SoftLightBlendFilter blend = new SoftLightBlendFilter();
		mono.addTarget(toon);
        toon.addTarget(blend);
        edges.addTarget(blend);
        blend.registerFilterLocation(toon, 0);
        blend.registerFilterLocation(edges, 1);
        color = new SaturationFilter(saturation);
        ColourBlendFilter soft = new ColourBlendFilter();
        blend.addTarget(soft);
        color.addTarget(soft);
        soft.addTarget(this);
        soft.registerFilterLocation(blend, 0);
        soft.registerFilterLocation(color, 1);
        
        // edges, mono and color are all initial filters, so each starts from the same input image.
        registerInitialFilter(edges);
        registerInitialFilter(mono);
        registerInitialFilter(color);
        registerFilter(toon);
        registerFilter(blend);
        registerTerminalFilter(soft);
		}
	}   
         public void setParameter( String name, float value) {
        	    if (name.equals(MyEffect.SATURATION)) {
		    	     saturation = value / 10f;
		    	     color.setSaturation(saturation);
        	    } else
        	    if (name.equals(MyEffect.LEVELS)) {
        	    	// Levels are value + 3, truncated: 2 gives 5, and so does 2.9.
        	    	levels = (int) (value + 3f);
        	    	toon.setLevels(levels);
        	    } else
        		if (name.equals(MyEffect.LEVELS)) {
        	    	levels = (int) (value + 3f);
        	    	toon.setLevels(levels);
        	    } else 
            	if (name.equals(MyEffect.BRIGHTNESS)) {
            		// Brightness 6 gives 0.6, applied to all three tint channels.
            		br = value / 10f;
        	        mono.setColorls(br, br, br);
                }
        }
        
        public float getParameter( String name) {
        	// Returns stored values on the user scale; unknown names return 0.
        	if (name.equals(MyEffect.SATURATION))
        		return saturation * 10f;
        	else if (name.equals(MyEffect.LEVELS))
        		return levels - 3;
        	else if (name.equals(MyEffect.BRIGHTNESS))
        		return br * 10f;
        	else return 0f;
        }

}

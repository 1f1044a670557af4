/*
 * Builds a cartoon look from three branches over the same input: a gray tint posterized by
 * SmoothToonFilter, pencil-style edges from MildColoredPencilFilter, and a saturation-adjusted
 * copy. A soft-light blend joins the toon and edge results. ColourBlendFilter then combines that
 * with the saturated copy to form the group's result. setParameter and getParameter map
 * saturation, level count and tint brightness between user values and stored values.
 */
package filters;

import effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class GlamourCartoonFilter extends GroupFilter{
    
     MonochromeFilter mono ;
     SmoothToonFilter toon ;
     SaturationFilter color;
     /**
      * Through getParameter these defaults read back as saturation 12, levels 3 and brightness 4.
      */
     float gray = 0.4f, saturation = 1.2f;
     int levels = 6;
     public GlamourCartoonFilter() {
	    mono = new MonochromeFilter(new float[] {gray, gray, gray}, 1);
		MildColoredPencilFilter edges = new MildColoredPencilFilter();
		toon = new SmoothToonFilter(0.27f, 1f, levels);
		SoftLightBlendFilter blend = new SoftLightBlendFilter();
		mono.addTarget(toon);
        toon.addTarget(blend);
        edges.addTarget(blend);
        // The toon result takes slot 0 and the edges take slot 1. Soft light is not symmetric, so
        // swapping the slots changes the result.
        blend.registerFilterLocation(toon, 0);
        blend.registerFilterLocation(edges, 1);
        color = new SaturationFilter(saturation);
        ColourBlendFilter soft = new ColourBlendFilter();
        blend.addTarget(soft);
        color.addTarget(soft);
        soft.addTarget(this);
        soft.registerFilterLocation(blend, 0);
        soft.registerFilterLocation(color, 1);
        
        registerInitialFilter(edges);
        registerInitialFilter(mono);
        registerInitialFilter(color);
        registerFilter(toon);
        registerFilter(blend);
        registerTerminalFilter(soft);
		
	}
     public void setParameter( String name, float value) {
    	    if (name.equals(MyEffect.SATURATION)) {
    	    	saturation = value / 10f;
    	    	color.setSaturation(saturation);
    	    } else
    	    if (name.equals(MyEffect.LEVELS)) {
    	    	// Levels are offset by three and truncated: value 3 gives 6, and 2.7 gives 5,
    	    	// which reads back as 2.
    	    	levels = (int) (value + 3f);
    	    	toon.setLevels(levels);
    	    } else
    	    if (name.equals(MyEffect.BRIGHTNESS)) {
    	    	gray = value / 10f;
    	    	// The same value goes to all three channels, so the tint stays gray.
    	    	mono.setColorls(gray, gray, gray);
    	    }
    }
    
    public float getParameter( String name) {
    	// Converts stored values back to the user scale. Names not handled here return 0, and
    	// setParameter ignores them.
    	if (name.equals(MyEffect.SATURATION))
    		return saturation * 10f;
    	else if (name.equals(MyEffect.LEVELS))
    		return levels - 3;
    	else if (name.equals(MyEffect.BRIGHTNESS))
    		return gray * 10f;
    	else return 0f;
    }

}

/*
 * Builds a three-stage chain in which input passes through basic adjustments, a smooth toon pass
 * and an emboss pass before leaving the group, with every parameter routed to the adjustment
 * stage.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.EmbossFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class PopFilter extends GroupFilter{
	BasicAdjustmentsFilter adjustments;

	public PopFilter(Context context){
		super();
		adjustments = new BasicAdjustmentsFilter();
		
		SmoothToonFilter toon = new SmoothToonFilter(.35f,.5f,4.0f);
		EmbossFilter emboss = new EmbossFilter(2.0f);
		
		adjustments.addTarget(toon);
		toon.addTarget(emboss);
		emboss.addTarget(this);
		
		registerInitialFilter(adjustments);
		registerFilter(toon);
		registerTerminalFilter(emboss);
	}
	
	/**
	 * Forwards any key unchanged, so which keys take effect depends only on the adjustment stage.
	 */
	@Override
	public void setParameter(String key, float val){
		adjustments.setParameter(key,val);
	}
	
	@Override
	public float getParameter(String key) {
		return adjustments.getParameter(key);
	}
}

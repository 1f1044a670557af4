/*
 * Gives a painted look in one chain. The adjusted input goes through an unsharp mask that
 * strengthens edges, then a FastKuwahara smoothing pass, then a TextureMixFilter built from the
 * resId pattern and patternSize. That last stage's output is the group's result. Every parameter
 * is forwarded to the adjustment stage.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class PaintFilter extends GroupFilter {

    BasicAdjustmentsFilter adjustments ;
    
    
    public PaintFilter(Context context, int resId, int patternSize) {
        adjustments = new BasicAdjustmentsFilter();
        UnsharpMaskFilter edge = new UnsharpMaskFilter(1, 6);
        // The pattern resource and patternSize reach only this final mixing stage.
        TextureMixFilter pencil = new TextureMixFilter(context, resId, patternSize);
        FastKuwaharaFilter sketch = new FastKuwaharaFilter(2);
        adjustments.addTarget(edge);
        edge.addTarget(sketch);
        sketch.addTarget(pencil);
        pencil.addTarget(this);
        registerInitialFilter(adjustments);
        registerFilter(sketch);
        registerFilter(edge);
        registerTerminalFilter(pencil);
    }
    
    public void setParameter( String name, float value) {
    	     adjustments.setParameter(name, value);
    }
    
    public float getParameter( String name) {
    	     return adjustments.getParameter(name);
    }
}

/*
 * Gives an oil-paint look by passing the adjusted input through a Kuwahara filter, which smooths
 * flat regions while keeping edges. Parameters go to the adjustment stage.
 */
package filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.KuwaharaFilter;

public class OilFilter extends GroupFilter {

    BasicAdjustmentsFilter adjustments ;
    
    
    public OilFilter() {
        adjustments = new BasicAdjustmentsFilter();
        // The argument 5 is fixed here, and no parameter changes it.
        KuwaharaFilter sketch = new KuwaharaFilter(5);
        adjustments.addTarget(sketch);
        sketch.addTarget(this);
        registerInitialFilter(adjustments);
        registerTerminalFilter(sketch);
    }
    
    public void setParameter( String name, float value) {
    	     adjustments.setParameter(name, value);
    }
    
    public float getParameter( String name) {
    	     return adjustments.getParameter(name);
    }
}

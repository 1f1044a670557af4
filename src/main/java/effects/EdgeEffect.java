/*
 * Sobel edge-detection effect; the constructor takes no Context and passes null to getNewFilter,
 * which does not use it.
 */
package effects;

import android.content.Context;

import com.intouch.cartoon.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

public class EdgeEffect extends MyEffect
{
    public EdgeEffect ()
    {
        name = "edges";
        filter= getNewFilter(null);
        drawableid = R.drawable.edges;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new SobelEdgeDetectionFilter();
        return filter;
    }
}

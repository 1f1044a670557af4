/*
 * Draws a line sketch by unsharp-masking the input and passing it to the FourTextureFilter pattern
 * stage, whose output is the group's result; this group adds no parameters of its own.
 */
package filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class LineSketchFilter extends GroupFilter{

	public LineSketchFilter(Context context, int resId, int patternSize) {
		MonoUnsharpMaskFilter blurFilter = new MonoUnsharpMaskFilter(1, 2);
		FourTextureFilter texture = new FourTextureFilter(context, resId, patternSize);
		blurFilter.addTarget(texture);
		texture.addTarget(this);
		registerInitialFilter(blurFilter);
		registerTerminalFilter(texture);
	}
	
}

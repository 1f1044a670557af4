// Small replacement, written for this app, of the outside image-processing framework: a one-input filter.
package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/** Draws each new input texture through its shader at the source's size and passes it on. */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		texture_in = texture;
		setRenderSize(source.getWidth(), source.getHeight());
		onDrawFrame();
	}

	/** Filters with settings override these two. */
	public void setParameter(String name, float value) {
	}

	public float getParameter(String name) {
		return 0;
	}
}

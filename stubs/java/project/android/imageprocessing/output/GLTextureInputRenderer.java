// Small replacement, written for this app, of the outside image-processing framework: a target of a renderer.
package project.android.imageprocessing.output;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public interface GLTextureInputRenderer {
	/** Called on the GL thread with the source's output texture, which is source.getWidth() x getHeight(). */
	void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}

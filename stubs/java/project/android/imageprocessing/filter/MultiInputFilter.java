// Small replacement, written for this app, of the outside image-processing framework: a filter of several inputs.
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * The source registered at location i is sampled as u_Texture{i}. It draws once every location
 * has brought a texture, at the size of location 0's source.
 */
public class MultiInputFilter extends BasicFilter {
	protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<GLTextureOutputRenderer>();
	protected int[] texture;
	private final boolean[] received;
	private final int[] textureHandles;

	public MultiInputFilter(int numOfInputs) {
		texture = new int[numOfInputs];
		received = new boolean[numOfInputs];
		textureHandles = new int[numOfInputs];
	}

	public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
		while (filterLocations.size() <= location) {
			filterLocations.add(null);
		}
		filterLocations.set(location, filter);
	}

	protected void clearRegisteredFilterLocations() {
		filterLocations.clear();
		Arrays.fill(received, false);
	}

	@Override
	public void newTextureReady(int tex, GLTextureOutputRenderer source, boolean newData) {
		for (int i = 0; i < filterLocations.size() && i < texture.length; i++) {
			if (filterLocations.get(i) == source) {
				texture[i] = tex;
				received[i] = true;
			}
		}
		for (boolean got : received) {
			if (!got) {
				return;
			}
		}
		Arrays.fill(received, false);
		texture_in = texture[0];
		setRenderSize(filterLocations.get(0).getWidth(), filterLocations.get(0).getHeight());
		onDrawFrame();
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		for (int i = 1; i < texture.length; i++) {
			textureHandles[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + i);
		}
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		for (int i = 1; i < texture.length; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[i]);
			GLES20.glUniform1i(textureHandles[i], i);
		}
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	}
}

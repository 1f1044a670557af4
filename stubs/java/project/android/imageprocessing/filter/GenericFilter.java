// Small replacement, written for this app, of the outside image-processing framework: a filter with a given shader.
package project.android.imageprocessing.filter;

public class GenericFilter extends BasicFilter {
	private String fragmentShader;

	/** Takes effect when the filter is next built (its first draw, or after destroy). */
	public void setFragmentShader(String shader) {
		fragmentShader = shader;
	}

	@Override
	protected String getFragmentShader() {
		return fragmentShader;
	}
}

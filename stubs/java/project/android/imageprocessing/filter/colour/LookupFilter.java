// A small replacement, written for this app, of the outside image-processing framework's colour lookup filter.
package project.android.imageprocessing.filter.colour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;

/**
 * Maps each colour through a 512x512 lookup image: 8x8 tiles of 64x64, blue picks the tile (left
 * to right, top to bottom), red runs along x and green along y inside a tile; the two nearest blue
 * tiles are mixed.
 */
public class LookupFilter extends BasicFilter {

	private final Bitmap table;
	private int tableTexture, tableHandle;

	public LookupFilter(Context context, int drawable) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		table = BitmapFactory.decodeResource(context.getResources(), drawable, options);
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		tableHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
		tableTexture = ImageHelper.bitmapToTexture(table);
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tableTexture);
		GLES20.glUniform1i(tableHandle, 1);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	}

	@Override
	public void destroy() {
		super.destroy();
		GLES20.glDeleteTextures(1, new int[] {tableTexture}, 0);
		tableTexture = 0;
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "vec2 tile(float b, vec2 rg){\n"
				+ "  float row = floor(b / 8.0);\n"
				+ "  return (vec2(b - row * 8.0, row) * 64.0 + 0.5 + rg * 63.0) / 512.0;\n"
				+ "}\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  float b = c.b * 63.0;\n"
				+ "  vec3 lo = texture2D(u_Texture1, tile(floor(b), c.rg)).rgb;\n"
				+ "  vec3 hi = texture2D(u_Texture1, tile(ceil(b), c.rg)).rgb;\n"
				+ "  gl_FragColor = vec4(mix(lo, hi, fract(b)), c.a);\n"
				+ "}\n";
	}
}

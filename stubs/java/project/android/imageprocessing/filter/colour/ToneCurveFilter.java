// A small replacement, written for this app, of the outside image-processing framework's tone curve filter.
package project.android.imageprocessing.filter.colour;

import android.graphics.Point;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Maps each channel through its own curve and then through the rgb curve. A curve is given by
 * points (0..255, ascending x), joined by straight lines and flat beyond its first and last point;
 * the curves go to the shader as a 256x1 lookup texture (red, green, blue in r, g, b).
 */
public class ToneCurveFilter extends BasicFilter {

	private final ByteBuffer table = ByteBuffer.allocateDirect(256 * 4);
	private int tableTexture, tableHandle;

	public ToneCurveFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
		for (int x = 0; x < 256; x++) {
			table.put((byte) curve(rgb, curve(red, x))).put((byte) curve(rgb, curve(green, x)))
					.put((byte) curve(rgb, curve(blue, x))).put((byte) 255);
		}
		table.position(0);
	}

	private static int curve(Point[] p, int x) {
		if (x <= p[0].x) return p[0].y;
		for (int i = 1; i < p.length; i++) {
			if (x <= p[i].x) {
				return Math.round(p[i - 1].y + (p[i].y - p[i - 1].y) * (float) (x - p[i - 1].x) / (p[i].x - p[i - 1].x));
			}
		}
		return p[p.length - 1].y;
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		tableHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
		int[] tex = new int[1];
		GLES20.glGenTextures(1, tex, 0);
		tableTexture = tex[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tableTexture);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, table);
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
				+ "vec2 at(float v){ return vec2((v * 255.0 + 0.5) / 256.0, 0.5); }\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  gl_FragColor = vec4(texture2D(u_Texture1, at(c.r)).r, texture2D(u_Texture1, at(c.g)).g,\n"
				+ "      texture2D(u_Texture1, at(c.b)).b, c.a);\n"
				+ "}\n";
	}
}

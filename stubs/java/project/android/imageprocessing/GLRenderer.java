// Small replacement, written for this app, of the outside image-processing framework: base renderer.
package project.android.imageprocessing;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws texture_in through getFragmentShader() as a full quad. Texture coordinate (0,0) is the
 * first row of the texture, i.e. the top of an image uploaded with GLUtils.texImage2D; drawing
 * into a framebuffer texture keeps rows in place, drawing into framebuffer 0 (screen, encoder)
 * flips them so the top of the image shows at the top.
 */
public abstract class GLRenderer {
	private static final String TAG = "GLRenderer";
	private static final String VERTEX_SHADER = "attribute vec4 a_Position;\n"
			+ "attribute vec2 a_TexCoord;\n"
			+ "varying vec2 v_TexCoord;\n"
			+ "void main() {\n"
			+ "  v_TexCoord = a_TexCoord;\n"
			+ "  gl_Position = a_Position;\n"
			+ "}\n";

	protected int programHandle;
	protected int texture_in;
	private int textureHandle;
	private int texelHandle;
	private int width, height;
	// Quarter turns counter-clockwise applied to the output.
	private int rotation;
	private final float[] quad = new float[16];
	private final FloatBuffer vertices = ByteBuffer.allocateDirect(16 * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();

	public GLRenderer() {
	}

	public void setRenderSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The output width: the render height when turned by an odd number of quarter turns. */
	public int getWidth() {
		return rotation % 2 == 0 ? width : height;
	}

	public int getHeight() {
		return rotation % 2 == 0 ? height : width;
	}

	public void rotateCounterClockwise90Degrees(int numOfTimes) {
		rotation = ((rotation + numOfTimes) % 4 + 4) % 4;
	}

	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main() {\n"
				+ "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n"
				+ "}\n";
	}

	/** Compiles and links the shaders; a failure is logged with GL's info log and thrown. */
	protected void initWithGLContext() {
		int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
		int fragment = compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, vertex);
		GLES20.glAttachShader(program, fragment);
		GLES20.glBindAttribLocation(program, 0, "a_Position");
		GLES20.glBindAttribLocation(program, 1, "a_TexCoord");
		GLES20.glLinkProgram(program);
		GLES20.glDeleteShader(vertex);
		GLES20.glDeleteShader(fragment);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			String log = GLES20.glGetProgramInfoLog(program);
			GLES20.glDeleteProgram(program);
			throw failure("link", log);
		}
		programHandle = program;
		initShaderHandles();
	}

	private int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source == null ? "" : source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			String log = GLES20.glGetShaderInfoLog(shader);
			GLES20.glDeleteShader(shader);
			throw failure("compile", log);
		}
		return shader;
	}

	private RuntimeException failure(String what, String log) {
		String message = getClass().getSimpleName() + ": shader " + what + " failed: " + log;
		Log.e(TAG, message);
		return new RuntimeException(message);
	}

	/** u_Texture0, and u_Texel (the size of one pixel in texture coordinates) where a shader has it. */
	protected void initShaderHandles() {
		textureHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture0");
		texelHandle = GLES20.glGetUniformLocation(programHandle, "u_Texel");
	}

	protected void passShaderValues() {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
		GLES20.glUniform1i(textureHandle, 0);
		GLES20.glUniform2f(texelHandle, 1f / getWidth(), 1f / getHeight());
	}

	public void onDrawFrame() {
		if (programHandle == 0) {
			initWithGLContext();
		}
		int[] framebuffer = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffer, 0);
		// Corners in output order (u,v), v down the image; each gets the texture point that the
		// rotation brings there: one quarter turn counter-clockwise maps (u,v) to (1-v,u).
		for (int i = 0; i < 4; i++) {
			float u = i % 2, v = i / 2, s = u, t = v;
			for (int r = 0; r < rotation; r++) {
				float turned = 1 - t;
				t = s;
				s = turned;
			}
			quad[i * 4] = 2 * u - 1;
			quad[i * 4 + 1] = framebuffer[0] == 0 ? 1 - 2 * v : 2 * v - 1;
			quad[i * 4 + 2] = s;
			quad[i * 4 + 3] = t;
		}
		vertices.position(0);
		vertices.put(quad);
		GLES20.glViewport(0, 0, getWidth(), getHeight());
		GLES20.glUseProgram(programHandle);
		passShaderValues();
		vertices.position(0);
		GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 16, vertices);
		GLES20.glEnableVertexAttribArray(0);
		vertices.position(2);
		GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 16, vertices);
		GLES20.glEnableVertexAttribArray(1);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Frees the program; the next draw builds it again. */
	public void destroy() {
		if (programHandle != 0) {
			GLES20.glDeleteProgram(programHandle);
			programHandle = 0;
		}
	}
}

/*
 * When Robolectric applies this shadow, libGDX's texture, buffer and shader setup runs without
 * real GL, since each call here only hands out counters or fixed answers.
 */
package the.prison_break.prison.castle.escape;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GLES20 without a GPU: shaders compile and link, and every created object gets a fresh id. */
@Implements(GLES20.class)
public class ShadowGLES20 {

	/**
	 * One counter serves shaders, programs, textures and buffers, so no two objects share an id
	 * while the class stays loaded.
	 */
	private static int ids = 1;

	@Implementation
	protected static int glCreateShader(int type) {
		return ids++;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ids++;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(0, 1);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		// Only GL_LINK_STATUS reads 1; any other program query reads 0.
		params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		textures[offset] = ids++;
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		buffers[offset] = ids++;
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		buffers.put(buffers.position(), ids++);
	}

	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0";
	}
}

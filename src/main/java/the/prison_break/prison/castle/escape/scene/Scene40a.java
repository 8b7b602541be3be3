/*
 * Runs SceneSegnaposto as scene 42; its arrow then asks for level 43.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene40a extends SceneSegnaposto {

	public Scene40a() {
		super(42);
	}
}

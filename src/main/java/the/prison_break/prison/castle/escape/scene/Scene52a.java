/*
 * Runs SceneSegnaposto as scene 56; its arrow then asks for level 57.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene52a extends SceneSegnaposto {

	public Scene52a() {
		super(56);
	}
}

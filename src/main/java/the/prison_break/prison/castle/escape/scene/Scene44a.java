/*
 * Runs SceneSegnaposto as scene 53; its arrow then asks for level 54.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene44a extends SceneSegnaposto {

	public Scene44a() {
		super(53);
	}
}

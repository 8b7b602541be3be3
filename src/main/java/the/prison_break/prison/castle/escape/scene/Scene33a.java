/*
 * Runs SceneSegnaposto as scene 39; its arrow then asks for level 40.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene33a extends SceneSegnaposto {

	public Scene33a() {
		super(39);
	}
}

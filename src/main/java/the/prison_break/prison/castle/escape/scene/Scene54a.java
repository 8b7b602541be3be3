/*
 * Runs SceneSegnaposto as scene 50; its arrow then asks for level 51.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene54a extends SceneSegnaposto {

	public Scene54a() {
		super(50);
	}
}

/*
 * Runs SceneSegnaposto as scene 1; its arrow then asks for level 2.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene1a extends SceneSegnaposto {

	public Scene1a() {
		super(1);
	}
}

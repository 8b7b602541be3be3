/*
 * Runs SceneSegnaposto as scene 4; its arrow then asks for level 5.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene2a extends SceneSegnaposto {

	public Scene2a() {
		super(4);
	}
}

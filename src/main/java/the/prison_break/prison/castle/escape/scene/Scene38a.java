/*
 * Runs SceneSegnaposto as scene 25; its arrow then asks for level 26.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene38a extends SceneSegnaposto {

	public Scene38a() {
		super(25);
	}
}

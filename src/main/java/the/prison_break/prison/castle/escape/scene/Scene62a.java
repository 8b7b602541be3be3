/*
 * Runs SceneSegnaposto as scene 62; its arrow then asks for level 63.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene62a extends SceneSegnaposto {

	public Scene62a() {
		super(62);
	}
}

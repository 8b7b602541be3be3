/*
 * Runs SceneSegnaposto as scene 35; its arrow then asks for level 36.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene30a extends SceneSegnaposto {

	public Scene30a() {
		super(35);
	}
}

/*
 * Runs SceneSegnaposto as scene 54; its arrow then asks for level 55.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene49a extends SceneSegnaposto {

	public Scene49a() {
		super(54);
	}
}

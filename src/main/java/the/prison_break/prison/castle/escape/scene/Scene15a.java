/*
 * Runs SceneSegnaposto as scene 11; its arrow then asks for level 12.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene15a extends SceneSegnaposto {

	public Scene15a() {
		super(11);
	}
}

/*
 * Runs SceneSegnaposto as scene 31; its arrow then asks for level 32.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene36a extends SceneSegnaposto {

	public Scene36a() {
		super(31);
	}
}

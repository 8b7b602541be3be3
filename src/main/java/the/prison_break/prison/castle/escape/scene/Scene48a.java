/*
 * Runs SceneSegnaposto as scene 52; its arrow then asks for level 53.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene48a extends SceneSegnaposto {

	public Scene48a() {
		super(52);
	}
}

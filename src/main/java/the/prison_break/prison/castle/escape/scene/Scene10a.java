/*
 * Runs SceneSegnaposto as scene 7; its arrow then asks for level 8.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene10a extends SceneSegnaposto {

	public Scene10a() {
		super(7);
	}
}

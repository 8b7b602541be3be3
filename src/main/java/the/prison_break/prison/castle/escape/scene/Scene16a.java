/*
 * Runs SceneSegnaposto as scene 18; its arrow then asks for level 19.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene16a extends SceneSegnaposto {

	public Scene16a() {
		super(18);
	}
}

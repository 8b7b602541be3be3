/*
 * Runs SceneSegnaposto as scene 29; its arrow then asks for level 30.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene25a extends SceneSegnaposto {

	public Scene25a() {
		super(29);
	}
}

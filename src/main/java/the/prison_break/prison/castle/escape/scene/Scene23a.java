/*
 * Runs SceneSegnaposto as scene 28; its arrow then asks for level 29.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene23a extends SceneSegnaposto {

	public Scene23a() {
		super(28);
	}
}

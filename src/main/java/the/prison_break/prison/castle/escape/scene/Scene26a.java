/*
 * Runs SceneSegnaposto as scene 27; its arrow then asks for level 28.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene26a extends SceneSegnaposto {

	public Scene26a() {
		super(27);
	}
}

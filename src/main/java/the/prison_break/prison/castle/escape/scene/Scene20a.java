/*
 * Runs SceneSegnaposto as scene 16; its arrow then asks for level 17.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene20a extends SceneSegnaposto {

	public Scene20a() {
		super(16);
	}
}

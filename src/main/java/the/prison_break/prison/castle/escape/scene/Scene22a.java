/*
 * Runs SceneSegnaposto as scene 21; its arrow then asks for level 22.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene22a extends SceneSegnaposto {

	public Scene22a() {
		super(21);
	}
}

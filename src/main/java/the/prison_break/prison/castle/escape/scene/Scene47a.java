/*
 * Runs SceneSegnaposto as scene 57; its arrow then asks for level 58.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene47a extends SceneSegnaposto {

	public Scene47a() {
		super(57);
	}
}

/*
 * Runs SceneSegnaposto as scene 23; its arrow then asks for level 24.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene19a extends SceneSegnaposto {

	public Scene19a() {
		super(23);
	}
}

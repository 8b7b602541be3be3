/*
 * Runs SceneSegnaposto as scene 15; its arrow then asks for level 16.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene11a extends SceneSegnaposto {

	public Scene11a() {
		super(15);
	}
}

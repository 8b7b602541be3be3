/*
 * Runs SceneSegnaposto as scene 12; its arrow then asks for level 13.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene13a extends SceneSegnaposto {

	public Scene13a() {
		super(12);
	}
}

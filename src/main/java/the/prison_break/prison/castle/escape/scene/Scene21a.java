/*
 * Runs SceneSegnaposto as scene 20; its arrow then asks for level 21.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene21a extends SceneSegnaposto {

	public Scene21a() {
		super(20);
	}
}

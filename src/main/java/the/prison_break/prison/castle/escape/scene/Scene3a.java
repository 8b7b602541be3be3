/*
 * Runs SceneSegnaposto as scene 5; its arrow then asks for level 6.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene3a extends SceneSegnaposto {

	public Scene3a() {
		super(5);
	}
}

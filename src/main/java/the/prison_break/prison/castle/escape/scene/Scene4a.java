/*
 * Runs SceneSegnaposto as scene 3; its arrow then asks for level 4.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene4a extends SceneSegnaposto {

	public Scene4a() {
		super(3);
	}
}

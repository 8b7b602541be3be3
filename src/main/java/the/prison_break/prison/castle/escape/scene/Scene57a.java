/*
 * Runs SceneSegnaposto as scene 36; its arrow then asks for level 37.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene57a extends SceneSegnaposto {

	public Scene57a() {
		super(36);
	}
}

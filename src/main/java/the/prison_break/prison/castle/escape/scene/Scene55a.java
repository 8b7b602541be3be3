/*
 * Runs SceneSegnaposto as scene 45; its arrow then asks for level 46.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene55a extends SceneSegnaposto {

	public Scene55a() {
		super(45);
	}
}

/*
 * Runs SceneSegnaposto as scene 32; its arrow then asks for level 33.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene29a extends SceneSegnaposto {

	public Scene29a() {
		super(32);
	}
}

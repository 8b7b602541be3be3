/*
 * Runs SceneSegnaposto as scene 8; its arrow then asks for level 9.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene9a extends SceneSegnaposto {

	public Scene9a() {
		super(8);
	}
}

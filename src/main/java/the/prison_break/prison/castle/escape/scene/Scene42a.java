/*
 * Runs SceneSegnaposto as scene 37; its arrow then asks for level 38.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene42a extends SceneSegnaposto {

	public Scene42a() {
		super(37);
	}
}

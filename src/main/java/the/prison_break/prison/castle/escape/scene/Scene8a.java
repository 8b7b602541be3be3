/*
 * Runs SceneSegnaposto as scene 9; its arrow then asks for level 10.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene8a extends SceneSegnaposto {

	public Scene8a() {
		super(9);
	}
}

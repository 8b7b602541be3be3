/*
 * Runs SceneSegnaposto as scene 30; its arrow then asks for level 31.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene32a extends SceneSegnaposto {

	public Scene32a() {
		super(30);
	}
}

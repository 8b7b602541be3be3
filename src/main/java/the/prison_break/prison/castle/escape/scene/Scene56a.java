/*
 * Runs SceneSegnaposto as scene 61; its arrow then asks for level 62.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene56a extends SceneSegnaposto {

	public Scene56a() {
		super(61);
	}
}

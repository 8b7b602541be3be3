/*
 * Runs SceneSegnaposto as scene 24; its arrow then asks for level 25.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene31a extends SceneSegnaposto {

	public Scene31a() {
		super(24);
	}
}

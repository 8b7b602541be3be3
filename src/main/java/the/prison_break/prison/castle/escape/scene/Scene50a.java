/*
 * Runs SceneSegnaposto as scene 47; its arrow then asks for level 48.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene50a extends SceneSegnaposto {

	public Scene50a() {
		super(47);
	}
}

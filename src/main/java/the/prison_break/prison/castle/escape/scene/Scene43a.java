/*
 * Runs SceneSegnaposto as scene 40; its arrow then asks for level 41.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene43a extends SceneSegnaposto {

	public Scene43a() {
		super(40);
	}
}

/*
 * Runs SceneSegnaposto as scene 13; its arrow then asks for level 14.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene27a extends SceneSegnaposto {

	public Scene27a() {
		super(13);
	}
}

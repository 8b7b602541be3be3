/*
 * Runs SceneSegnaposto as scene 58; its arrow then asks for level 59.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene45a extends SceneSegnaposto {

	public Scene45a() {
		super(58);
	}
}

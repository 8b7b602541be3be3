/*
 * Runs SceneSegnaposto as scene 51; its arrow then asks for level 52.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene46a extends SceneSegnaposto {

	public Scene46a() {
		super(51);
	}
}

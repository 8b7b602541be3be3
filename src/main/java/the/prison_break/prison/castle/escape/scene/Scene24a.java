/*
 * Runs SceneSegnaposto as scene 26; its arrow then asks for level 27.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene24a extends SceneSegnaposto {

	public Scene24a() {
		super(26);
	}
}

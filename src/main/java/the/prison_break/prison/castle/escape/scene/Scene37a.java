/*
 * Runs SceneSegnaposto as scene 34; its arrow then asks for level 35.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene37a extends SceneSegnaposto {

	public Scene37a() {
		super(34);
	}
}

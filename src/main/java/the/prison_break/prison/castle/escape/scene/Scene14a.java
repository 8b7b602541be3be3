/*
 * Runs SceneSegnaposto as scene 17; its arrow then asks for level 18.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene14a extends SceneSegnaposto {

	public Scene14a() {
		super(17);
	}
}

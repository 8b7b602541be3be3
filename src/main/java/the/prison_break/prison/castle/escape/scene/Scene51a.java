/*
 * Runs SceneSegnaposto as scene 59; its arrow then asks for level 60.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene51a extends SceneSegnaposto {

	public Scene51a() {
		super(59);
	}
}

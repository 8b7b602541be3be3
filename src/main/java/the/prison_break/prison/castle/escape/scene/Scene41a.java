/*
 * Runs SceneSegnaposto as scene 44; its arrow then asks for level 45.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene41a extends SceneSegnaposto {

	public Scene41a() {
		super(44);
	}
}

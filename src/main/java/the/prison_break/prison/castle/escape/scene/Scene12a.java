/*
 * Runs SceneSegnaposto as scene 14; its arrow then asks for level 15.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene12a extends SceneSegnaposto {

	public Scene12a() {
		super(14);
	}
}

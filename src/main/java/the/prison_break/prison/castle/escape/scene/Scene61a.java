/*
 * Runs SceneSegnaposto as scene 48; its arrow then asks for level 49.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene61a extends SceneSegnaposto {

	public Scene61a() {
		super(48);
	}
}

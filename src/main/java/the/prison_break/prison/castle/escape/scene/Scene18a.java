/*
 * Runs SceneSegnaposto as scene 22; its arrow then asks for level 23.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene18a extends SceneSegnaposto {

	public Scene18a() {
		super(22);
	}
}

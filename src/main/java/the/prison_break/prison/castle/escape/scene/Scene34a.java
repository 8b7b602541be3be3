/*
 * Runs SceneSegnaposto as scene 41; its arrow then asks for level 42.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene34a extends SceneSegnaposto {

	public Scene34a() {
		super(41);
	}
}

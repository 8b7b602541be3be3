/*
 * Runs SceneSegnaposto as scene 19; its arrow then asks for level 20.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene17a extends SceneSegnaposto {

	public Scene17a() {
		super(19);
	}
}

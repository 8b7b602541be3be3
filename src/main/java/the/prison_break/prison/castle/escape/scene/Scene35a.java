/*
 * Runs SceneSegnaposto as scene 43; its arrow then asks for level 44.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene35a extends SceneSegnaposto {

	public Scene35a() {
		super(43);
	}
}

/*
 * Runs SceneSegnaposto as scene 38; its arrow then asks for level 39.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene39a extends SceneSegnaposto {

	public Scene39a() {
		super(38);
	}
}

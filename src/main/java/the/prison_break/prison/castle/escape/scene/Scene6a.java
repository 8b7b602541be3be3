/*
 * Runs SceneSegnaposto as scene 2; its arrow then asks for level 3.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene6a extends SceneSegnaposto {

	public Scene6a() {
		super(2);
	}
}

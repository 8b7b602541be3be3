/*
 * Runs SceneSegnaposto as scene 10; its arrow then asks for level 11.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene7a extends SceneSegnaposto {

	public Scene7a() {
		super(10);
	}
}

/*
 * Runs SceneSegnaposto as scene 33; its arrow then asks for level 34.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene28a extends SceneSegnaposto {

	public Scene28a() {
		super(33);
	}
}

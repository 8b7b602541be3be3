/*
 * Runs SceneSegnaposto as scene 46; its arrow then asks for level 47.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene60a extends SceneSegnaposto {

	public Scene60a() {
		super(46);
	}
}

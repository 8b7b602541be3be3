/*
 * Runs SceneSegnaposto as scene 60; its arrow then asks for level 61.
 */
package the.prison_break.prison.castle.escape.scene;

public class Scene53a extends SceneSegnaposto {

	public Scene53a() {
		super(60);
	}
}

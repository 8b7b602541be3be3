/*
 * Base for the game's screens, holding a public scene2d stage and a TweenManager. init creates the
 * manager, and dispose kills its tweens.
 */
package the.prison_break.prison.castle.escape.scene;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class GameScreen implements Screen {

	public Stage stage;
	public TweenManager manager;

	public void init() {
		manager = new TweenManager();
	}

	public void dispose() {
		// The check covers screens disposed before init ran.
		if (manager != null)
			manager.killAll();
	}
}

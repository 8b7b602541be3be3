/*
 * Shown first: show queues the UI skin, with the shared default font registered under
 * "default-font", and starts Pub. render then pumps the AssetManager each frame until loading
 * finishes and the Home screen is requested.
 */
package the.prison_break.prison.castle.escape.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;

import the.prison_break.prison.castle.escape.MainGame;
import the.prison_break.prison.castle.escape.common.FontManager;
import the.prison_break.prison.castle.escape.common.Pub;

public class LoadingScreen extends GameScreen {

	MainGame game;
	boolean caricato = false;

	public LoadingScreen(MainGame game) {
		this.game = game;
		init();
	}

	@Override
	public void show() {
		game.assets = new AssetManager();
		ObjectMap<String, Object> risorse = new ObjectMap<String, Object>();
		risorse.put("default-font", FontManager.getInstance().getDefault());
		// The skin's JSON refers to the font by name, so the font must be in the resource map
		// before loading starts.
		game.assets.load("data/uiskin.json", Skin.class, new SkinLoader.SkinParameter(risorse));
		Pub.getInstance().start();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// update() keeps returning true once loading is done, so the caricato flag makes sure HOME
		// is requested only once.
		if (game.assets.update() && !caricato) {
			caricato = true;
			ScreenManager.getInstance().show(null, ScreenEnum.HOME);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}

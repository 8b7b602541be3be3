/*
 * Shows a 480x800 grid of numbered buttons, six per row, one for each level. Only levels up to the
 * stored next level take clicks; each click asks ScreenManager for that level, and BACK asks for
 * -1.
 */
package the.prison_break.prison.castle.escape.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import the.prison_break.prison.castle.escape.MainGame;
import the.prison_break.prison.castle.escape.common.Common;

public class SceneSelezioneLivello extends GameScreen {

	/**
	 * 62 buttons at six per row give ten full rows plus a last row of two, 61 and 62.
	 */
	private static final int NUM_LIVELLI = 62;

	public SceneSelezioneLivello() {
		init();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (manager != null)
			manager.update(delta);

		// As in the level screens, the step is capped at 1/30 s so a slow frame does not jump the
		// stage ahead.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();

		// Polled every frame, so holding BACK repeats the request.
		if (Gdx.input.isKeyPressed(Keys.BACK))
			ScreenManager.getInstance().nextLevel(this, -1);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// shown again: first free what the last show made
		if (stage != null)
			dispose();
		stage = new Stage(new StretchViewport(480, 800));
		Gdx.input.setInputProcessor(stage);

		// The skin was queued by LoadingScreen, so this screen can only be shown after loading
		// finished.
		Skin skin = MainGame.istanza.assets.get("data/uiskin.json", Skin.class);
		Table tabella = new Table();
		tabella.setFillParent(true);
		// Read on each show, so levels unlocked since the last visit become clickable. On a fresh
		// install it is 1, leaving only button 1 active.
		int prossimo = Common.getNextLevel();
		for (int i = 1; i <= NUM_LIVELLI; i++) {
			// A final copy is needed so each listener captures its own level, not the loop
			// variable.
			final int livello = i;
			TextButton bottone = new TextButton("" + livello, skin);
			// With prossimo = 5, buttons 1 to 5 get a listener and 6 to 62 are disabled and have
			// none.
			if (livello <= prossimo) {
				bottone.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ScreenManager.getInstance().nextLevel(SceneSelezioneLivello.this, livello);
					}
				});
			} else {
				bottone.setDisabled(true);
			}
			tabella.add(bottone).size(70, 60).pad(4);
			// Ends the row after every sixth button: 6, 12, and so on up to 60.
			if (livello % 6 == 0)
				tabella.row();
		}
		stage.addActor(tabella);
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

	@Override
	public void dispose() {
		// Kills tweens, then frees the stage with its buttons. The skin belongs to the
		// AssetManager and is left alone.
		super.dispose();
		Common.dispose(stage);
	}
}

/*
 * Each show builds a fresh 480x800 stage holding the bag for NUM_SCENA and a pulsing arrow, and
 * each render advances tweens, acts and draws. A tap on the arrow asks ScreenManager for level
 * NUM_SCENA + 1, and BACK asks for -1. The arrow's tween runs on the inherited manager, so dispose
 * stops it before freeing the texture and stage.
 */
package the.prison_break.prison.castle.escape.scene;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import the.prison_break.prison.castle.escape.common.ActorAccessor;
import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.SaccaSingleton;
import the.prison_break.prison.castle.escape.common.SuoniSingleton;

/**
 * Placeholder level: the puzzles of these levels are not in the source. It does what every level
 * does around its puzzle: the bag with the level number, the pulsing arrow to the next level and
 * BACK to Home.
 */
public class SceneSegnaposto extends GameScreen {

	Image freccia;
	Texture frecciaTexture;

	/**
	 * Passed to the bag and used to pick the next level. Scene10a, for example, passes 7, so its
	 * arrow requests level 8.
	 */
	int NUM_SCENA;

	public SceneSegnaposto(int numScena) {
		NUM_SCENA = numScena;
		init();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Tweens advance before the stage acts, so the arrow's scale for this frame is set before
		// it is drawn.
		if (manager != null)
			manager.update(delta);

		// The step is capped at 1/30 s, so a 0.5 s stall advances actors by only about 0.033 s
		// instead of jumping.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();

		// The key is polled, so while BACK stays down the request repeats on every frame.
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
		// The stage uses a fixed 480x800 coordinate space stretched to the screen, so positions
		// such as (207, 454) are in those units on any device.
		stage = new Stage(new StretchViewport(480, 800));
		Gdx.input.setInputProcessor(stage);

		SaccaSingleton.getInstance().initSacca(stage, this, NUM_SCENA);

		// A new Texture is made on each show, and the dispose at the top of show frees the
		// previous one.
		frecciaTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		freccia = new Image(frecciaTexture);
		freccia.setPosition(207, 454);
		// Must follow the Image constructor, which sizes the image to the texture, so that scaling
		// pulses around the arrow's centre.
		Common.centraOrigine(freccia);
		stage.addActor(freccia);
		freccia.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener removes itself, so a second tap during the screen change cannot
				// request the next level twice.
				freccia.removeListener(this);
				SuoniSingleton.getInstance().playPassi();
				ScreenManager.getInstance().nextLevel(SceneSegnaposto.this, NUM_SCENA + 1);
			}
		});
		// Shrinks to 0.9 over 0.7 s and grows back over 0.7 s, a 1.4 s cycle. repeat(-1, 0) loops
		// it forever with no pause until the manager kills it.
		Timeline.createSequence()
				.beginSequence()
				.push(Tween.to(freccia, ActorAccessor.SCALE_XY, 0.7f).target(0.9f, 0.9f).ease(Linear.INOUT))
				.push(Tween.to(freccia, ActorAccessor.SCALE_XY, 0.7f).target(1, 1).ease(Linear.INOUT))
				.end()
				.repeat(-1, 0)
				.start(manager);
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
		// Tweens are killed first, so none touches the arrow after its stage and texture are
		// freed.
		super.dispose();
		Common.dispose(frecciaTexture);
		Common.dispose(stage);
	}
}

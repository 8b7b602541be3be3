/*
 * Runs a scene where four points must be clicked in the order held in soluzione. sequenza counts
 * how many steps in a row have matched so far. Every click plays a short press bounce. A click
 * that breaks the order resets progress, as the inline comment describes. On the click that
 * completes the order, the door squeezes flat over 3 s, and its callback calls apriPorta, which
 * fades in a pulsing arrow that leads to scene NUM_SCENA + 1.
 */
package the.prison_break.prison.castle.escape.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import the.prison_break.prison.castle.escape.common.ActorAccessor;
import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.SaccaSingleton;
import the.prison_break.prison.castle.escape.common.SuoniSingleton;

public class Scene59a extends GameScreen {

	OrthographicCamera camera;
	SpriteBatch batch;

	Image background;
	Texture backgroundTexture;

	Texture puntoTexture;
	Image punto[] = new Image[4];
	/**
	 * Screen positions of the four points, paired by index with yPunto.
	 */
	float xPunto[] = { 115, 8, 420, 215};
	float yPunto[] = { 703, 453, 357, 202 };
	/**
	 * Count of correct clicks made in a row, from 0 up to soluzione.length; only init resets it,
	 * and show does not.
	 */
	int sequenza = 0;
	
	int soluzione[];
	
	Image freccia;
	Texture frecciaTexture;
	
	Image porta;
	Texture portaTexture;
	
	int NUM_SCENA = 55;
	
	public Scene59a() {
		// Indices into punto; a solution uses seven clicks on four points, with points 0, 1 and 2
		// each used twice.
		soluzione = new int[] { 1, 0, 2, 3, 2, 0, 1 };
		init();
	}

	@Override
	public void init() {
		sequenza = 0;
		super.init();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (manager != null)
			manager.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();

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
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800));
		Gdx.input.setInputProcessor(stage);
		batch = new SpriteBatch();

		
		SaccaSingleton.getInstance().initSacca(stage, this, NUM_SCENA);
		
		backgroundTexture = new Texture(Gdx.files.internal("data/scene59a/bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		portaTexture = new Texture(Gdx.files.internal("data/scene59a/porta.png"));
		porta = new Image(portaTexture);
		porta.setPosition(143, 294);
		stage.addActor(porta);
		
		puntoTexture = new Texture(Gdx.files.internal("data/scene59a/punto.png"));
		for (int i = 0; i < punto.length; i++) {
			final int indice = i;
			punto[i] = new Image(puntoTexture);
			punto[i].setPosition(xPunto[i], yPunto[i]);
			stage.addActor(punto[i]);
			Common.centraOrigine(punto[i]);
			punto[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SuoniSingleton.getInstance().playClickmetallico();
					
					// The bounce plays on every click, including clicks made after the puzzle is
					// solved.
					Timeline.createSequence()
						.beginSequence()
						.push(Tween.to(punto[indice], ActorAccessor.SCALE_XY, 0.2f).target(0.9f, 0.9f).ease(Linear.INOUT))
						.push(Tween.to(punto[indice], ActorAccessor.SCALE_XY, 0.2f).target(1, 1).ease(Linear.INOUT))
						.end()
						.start(manager);

					// Once the full order has been entered, this guard stops any further clicks
					// from changing progress.
					if (sequenza < soluzione.length) {
						// A wrong point restarts the sequence, counting it as the first step if it matches
						if (soluzione[sequenza] == indice) {
							sequenza++;
						} else if (soluzione[0] == indice) {
							// Worked case: after 1, 0, 2, sequenza is 3 and point 3 is expected; a
							// click on point 1 fails that test but equals soluzione[0], so
							// progress becomes 1.
							sequenza = 1;
						} else {
							sequenza = 0;
						}
						// This holds only on the click that completes the order, so the door
						// animation starts once.
						if (sequenza == soluzione.length) {
							SuoniSingleton.getInstance().playAperturaporta();

							Timeline.createSequence()
								.beginSequence()
								.push(Tween.to(porta, ActorAccessor.SCALE_XY, 3f).target(0.05f, 1).ease(Linear.INOUT))
								.end()
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										apriPorta();
									}
								})
								.start(manager);
						}
					}
				}
			});
		}
		
		frecciaTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		freccia = new Image(frecciaTexture);
		freccia.setPosition(213, 342);
		Common.centraOrigine(freccia);
	}

	private void apriPorta() {
		stage.addActor(freccia);
		// Alpha is set to 0 right after the arrow is added, so it fades in over 2 s.
		freccia.setColor(1, 1, 1, 0);

		Timeline.createSequence()
			.beginSequence()
			.push(Tween.to(freccia, ActorAccessor.ALPHA, 2f).target(1).ease(Linear.INOUT))
			.end().setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
				}
			}).start(manager);
		
		freccia.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener removes itself first, so repeated clicks cannot call nextLevel more
				// than once.
				freccia.removeListener(this);
				SuoniSingleton.getInstance().playPassi();
				ScreenManager.getInstance().nextLevel(Scene59a.this, NUM_SCENA + 1);
			}
		});
		
		// Pulses the arrow's scale 1 → 0.9 → 1 every 1.4 s, with no end.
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
		// show also calls this when the screen is shown again, freeing the old stage, batch and
		// textures first.
		super.dispose();
		batch.dispose();
		Common.dispose(portaTexture);
		Common.dispose(backgroundTexture);
		Common.dispose(frecciaTexture);
		Common.dispose(stage);
		Common.dispose(puntoTexture);
	}
}

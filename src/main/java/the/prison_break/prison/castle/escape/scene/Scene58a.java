/*
 * Runs a puzzle scene with eight wheels. Each click on a wheel raises its click count and turns it
 * a further 45 degrees. After every click, checkOK compares each count modulo 8 with a fixed
 * target. When all eight match, the wheels fade out, and the tween callback then calls apriPorta,
 * which fades the door away and shows a pulsing arrow. Clicking the arrow moves to scene NUM_SCENA
 * + 1. show builds the camera, stage, batch and actors afresh each time, and render advances the
 * tween manager before drawing the stage.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import the.prison_break.prison.castle.escape.common.ActorAccessor;
import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.SaccaSingleton;
import the.prison_break.prison.castle.escape.common.SuoniSingleton;

public class Scene58a extends GameScreen {

	OrthographicCamera camera;
	SpriteBatch batch;

	Image background;
	Texture backgroundTexture;

	Texture timoneTexture;
	Image timone[] = new Image[8];
	/**
	 * Click count for each wheel; it only grows, and only its value modulo 8 matters to the
	 * puzzle.
	 */
	int situazione[] = new int[8];
	/**
	 * Target step per wheel, each in 0..7 so it can equal a count modulo 8; for example, wheel 2
	 * is solved after 7, 15, 23... clicks.
	 */
	int soluzione[];
	
	Image freccia;
	Texture frecciaTexture;
	
	Image porta;
	Texture portaTexture;
	
	/**
	 * Passed to initSacca, and one more than it is the scene opened when the arrow is clicked.
	 */
	int NUM_SCENA = 49;
	
	public Scene58a() {
		soluzione = new int[] { 0, 2, 7, 3, 7, 3, 6, 3 };
		init();
	}

	@Override
	public void init() {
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
		// The step is capped at 1/30 s so a slow frame cannot make stage actions jump; tweens
		// still use the uncapped delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();

		// Polled every frame, so holding BACK keeps calling nextLevel with -1 until the screen
		// changes.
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
		
		backgroundTexture = new Texture(Gdx.files.internal("data/scene58a/bg.jpg"));
		background = new Image(backgroundTexture);
		// Aligns the background's top edge with the top of the 800-unit-high view.
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		portaTexture = new Texture(Gdx.files.internal("data/scene58a/porta.png"));
		porta = new Image(portaTexture);
		porta.setPosition(146, 349);
		stage.addActor(porta);
		
		timoneTexture = new Texture(Gdx.files.internal("data/scene58a/timone.png"));
		// Two columns (x 0 and 373) by four rows: even indices sit on the left and odd ones on the
		// right, at the same height as their pair.
		float xTimone[] = { 0, 373, 0, 373, 0, 373, 0, 373 };
		float yTimone[] = { 669, 669, 548, 548, 420, 420, 294, 294 };
		for (int i = 0; i < timone.length; i++) {
			// Counts restart at 0 on each show, matching the fresh, unrotated wheel images built
			// here.
			situazione[i] = 0;
			final int indice = i;
			timone[i] = new Image(timoneTexture);
			timone[i].setPosition(xTimone[i], yTimone[i]);
			Common.centraOrigine(timone[i]);
			stage.addActor(timone[i]);
			timone[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SuoniSingleton.getInstance().playClickmetallico();
					situazione[indice]++;
					// Integer arithmetic with the count left unwrapped: a count of 3 gives -1080 /
					// 8 = -135, so each click turns the wheel a further 45 degrees clockwise
					// rather than snapping back after a full turn.
					float rotazione = -situazione[indice] * 360 / 8;
					Tween.to(timone[indice], ActorAccessor.ROTATION, 0.5f).target(rotazione).ease(Linear.INOUT).start(manager);
					checkOK();
				}
			});
		}
		
		frecciaTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		freccia = new Image(frecciaTexture);
		freccia.setPosition(220, 434);
		// Not added to the stage yet; apriPorta adds it once the puzzle is solved.
		Common.centraOrigine(freccia);

	}

	private void checkOK() {
		boolean finito = true;
		for (int i = 0; i < situazione.length; i++) {
			if (situazione[i]%8 != soluzione[i]) {
				finito = false;
				break;
			}
		}
		if (finito) {
			SuoniSingleton.getInstance().playCampanelle();

			// The eight fades run in parallel, so the callback fires once, after the 2.5 s they
			// all share.
			Timeline t = Timeline.createSequence().beginParallel();
			for (int i = 0; i < timone.length; i++) {
				// With touch disabled, no further click can change a count or start this fade
				// sequence a second time.
				timone[i].setTouchable(Touchable.disabled);
				t.push(Tween.to(timone[i], ActorAccessor.ALPHA, 2.5f).target(0).ease(Linear.INOUT));
			}
			t.end().setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					apriPorta();
				}
			}).start(manager);
			
			return;
		}
	}
	
	private void apriPorta() {
		stage.addActor(freccia);
		// Alpha is set to 0 right after the arrow is added, so it fades in from invisible rather
		// than popping up.
		freccia.setColor(1, 1, 1, 0);
		SuoniSingleton.getInstance().playAperturaporta();

		// The door fade and the arrow fade each last 2 s and run at the same time.
		Timeline.createSequence()
			.beginSequence()
			.push(Tween.to(porta, ActorAccessor.ALPHA, 2f).target(0).ease(Linear.INOUT))
			.end()
			.start(manager);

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
				// The listener removes itself first, so a second click cannot call nextLevel
				// again.
				freccia.removeListener(this);
				SuoniSingleton.getInstance().playPassi();
				ScreenManager.getInstance().nextLevel(Scene58a.this, NUM_SCENA + 1);
			}
		});
		
		// Repeats with no end: the arrow scales 1 → 0.9 → 1 every 1.4 s.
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
		super.dispose();
		batch.dispose();
		Common.dispose(portaTexture);
		Common.dispose(backgroundTexture);
		Common.dispose(frecciaTexture);
		Common.dispose(stage);
		Common.dispose(timoneTexture);
	}
}

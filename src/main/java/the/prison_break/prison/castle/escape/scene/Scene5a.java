/*
 * Runs a door scene with a stone, a button and a smoke particle effect. Clicking the stone shifts
 * it 3 units right and restarts the smoke at its base. Clicking the button swaps its image and
 * disables it, then spins the door eight full turns while fading it out over 5.5 s. The tween's
 * callback then calls apriPorta, which disables the door and fades in a pulsing arrow that leads
 * to scene NUM_SCENA + 1. render draws the particle effect in a second batch pass after the stage.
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
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import the.prison_break.prison.castle.escape.common.ActorAccessor;
import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.SaccaSingleton;
import the.prison_break.prison.castle.escape.common.SuoniSingleton;

public class Scene5a extends GameScreen  {

	OrthographicCamera camera;
	SpriteBatch batch;

	Image background;
	Texture backgroundTexture;

	Image freccia;
	Texture frecciaTexture;

	Image pulsante;
	Texture pulsanteTexture;
	/**
	 * Two regions split side by side from one texture: index 0 is shown at first and index 1 after
	 * the click.
	 */
	TextureRegion pulsanteRegions[];
	
	Image pietra;
	Texture pietraTexture;
	
	Image porta;
	Texture portaTexture;
	
	public ParticleEffect particleEffect;
	
	int NUM_SCENA = 6;
	
	public Scene5a() {
		init();
	}

	public void init() {
		super.init();
	}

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
		// The batch is opened again so the smoke is drawn over every stage actor.
		batch.begin();
		// This call both advances the effect by delta and draws it.
		particleEffect.draw(batch, delta);
		batch.end();

		if (Gdx.input.isKeyPressed(Keys.BACK))
			ScreenManager.getInstance().nextLevel(this, -1);
	}

	public void resize(int width, int height) {
	}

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
		
		backgroundTexture = new Texture(Gdx.files.internal("data/scene5a/bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		
		portaTexture = new Texture(Gdx.files.internal("data/scene5a/porta.png"));
		porta = new Image(portaTexture);
		Common.centraOrigine(porta);
		porta.setPosition(116, 417);
		
		frecciaTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		freccia = new Image(frecciaTexture);
		freccia.setPosition(207, 454);
		Common.centraOrigine(freccia);

		pietraTexture = new Texture(Gdx.files.internal("data/scene5a/pietra.png"));
		pietra = new Image(pietraTexture);
		// The stone starts partly off the left edge of the view.
		pietra.setPosition(-66, 186);
		Common.centraOrigine(pietra);
		
		pietra.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SuoniSingleton.getInstance().playAggancio();
				
				// Each click moves the stone 3 units right with no limit; after 10 clicks it sits
				// at x = -36.
				pietra.setPosition(pietra.getX()+3, pietra.getY());
				// Centres the smoke horizontally on the stone, at its bottom edge, and restarts
				// the effect from there on each click.
				particleEffect.setPosition(pietra.getX()+pietra.getWidth()/2, pietra.getY());
				particleEffect.start();
			}
		});
		
		
		pulsanteTexture = new Texture(Gdx.files.internal("data/scene5a/pulsante.png"));
	    // Each region is half the texture's width and its full height; [0] takes the first and
	    // only row of the split.
	    pulsanteRegions = TextureRegion.split(pulsanteTexture, pulsanteTexture.getWidth()/2, pulsanteTexture.getHeight())[0];
		pulsante = new Image(new TextureRegionDrawable(pulsanteRegions[0]));
		pulsante.setPosition(-11, 181);
		Common.centraOrigine(pulsante);
		
		pulsante.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SuoniSingleton.getInstance().playRotazione();
				
				// Disabling the button keeps the 5.5 s door animation from being started twice.
				pulsante.setTouchable(Touchable.disabled);
				pulsante.setDrawable(new TextureRegionDrawable(pulsanteRegions[1]));
				
				Timeline.createSequence()
					.beginParallel()
					.push(Tween.to(porta, ActorAccessor.ROTATION, 5.5f).target(2880).ease(Linear.INOUT))
					.push(Tween.to(porta, ActorAccessor.ALPHA, 5.5f).target(0).ease(Linear.INOUT))
					.end()
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							apriPorta();
						}
					})
					.start(manager);
			}
		});
		
    	// Adding order sets drawing order, so the button and the stone draw over the door, and the
    	// stone, added last, gets touches first where they overlap.
    	stage.addActor(porta);
		stage.addActor(pulsante);
		stage.addActor(pietra);
		
		// Created after the stone's listener that uses it; that listener only runs on a later
		// click, by which time this field is set, and render also needs it to be set.
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("data/particle/smoke.p"), Gdx.files.internal("data/particle"));
		
		// Plays a knock on each click until apriPorta disables the door.
		porta.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SuoniSingleton.getInstance().playKnock();
			};
		});
	}

	private void apriPorta() {
		// The door is transparent by now, and disabling touch also stops the knock sound.
		porta.setTouchable(Touchable.disabled);
		stage.addActor(freccia);
		freccia.setColor(1, 1, 1, 0);
		SuoniSingleton.getInstance().playCampanelle();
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
				freccia.removeListener(this);
				SuoniSingleton.getInstance().playPassi();
				ScreenManager.getInstance().nextLevel(Scene5a.this, NUM_SCENA + 1);
			}
		});
		Timeline.createSequence()
				.beginSequence()
				.push(Tween.to(freccia, ActorAccessor.SCALE_XY, 0.7f).target(0.9f, 0.9f).ease(Linear.INOUT))
				.push(Tween.to(freccia, ActorAccessor.SCALE_XY, 0.7f).target(1, 1).ease(Linear.INOUT))
				.end()
				.repeat(-1, 0)
				.start(manager);
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		// Also frees the particle effect; show calls this before it rebuilds everything when the
		// scene is shown again.
		super.dispose();
		batch.dispose();
		Common.dispose(portaTexture);
		Common.dispose(backgroundTexture);
		Common.dispose(frecciaTexture);
		Common.dispose(stage);
		Common.dispose(pietraTexture);
		Common.dispose(pulsanteTexture);
		Common.dispose(particleEffect);
	}
}

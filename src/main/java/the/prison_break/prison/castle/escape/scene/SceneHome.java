/*
 * Runs the home menu screen on a 480x800 portrait world. A scaling sky, a pulsing title and three
 * rocking buttons sit on a scene2d stage, and two balls fall along random curved paths with fire
 * particle effects following them. show() builds every texture, image, tween timeline, click
 * listener and input processor, and starts each timeline on the inherited tween manager. render()
 * advances that manager, then the stage, and draws the particle effects after the stage so they
 * appear over the actors. The sound and vibration buttons read and write flags in Common and swap
 * between two halves of a split texture.
 */
package the.prison_break.prison.castle.escape.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

import the.prison_break.prison.castle.escape.MainGame;
import the.prison_break.prison.castle.escape.common.ActorAccessor;
import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.Pub;
import the.prison_break.prison.castle.escape.common.PubInterface;
import the.prison_break.prison.castle.escape.common.SuoniSingleton;

public class SceneHome extends GameScreen {

    OrthographicCamera camera;
    SpriteBatch batch;

    /**
     * Fire effects whose positions are reset every frame to the centre of palla1 and palla2; they
     * are created in show(), so render() needs show() to have run first.
     */
    public ParticleEffect pallaParticleEffect1;
    public ParticleEffect pallaParticleEffect2;

    /**
     * Time in milliseconds of the last back or delete key release that did not quit. Starting at
     * 0, the first press is always far more than 2000 ms after it, so that press only arms the
     * timer.
     */
    long backPressedTime = 0;
    /**
     * Set once the wall has been shown on exit, so a later double press takes the System.exit
     * branch instead.
     */
    boolean wallMostrato = false;

    public SceneHome() {
        init();
    }

    // poizione x e y delle particelle
    int[] posizioneYPalla = {-300,-280, -205, -51, 19, 200, 344, 430, 500};
    int[] posizioneXPalla = {210,350, 275, 452, 278, 519, 280, 350, 420};

    Image background;
    Image sky;
    Image titolo;

    Image bottoneLevels;
    Image bottoneContinue;
    Image bottoneSuoni;
    Image bottoneVibrazioni;

    /**
     * For vibrazioniFrames and suoniFrames, index 0 is the left half of the button texture, used
     * for the off state, and index 1 is the right half, used for the on state.
     */
    TextureRegion[] vibrazioniFrames;
    TextureRegion[] suoniFrames;
    TextureRegion[] continueFrames;

    /**
     * Textures owned by this screen and released in dispose(); pallaTexture is shared by both ball
     * images, so it is freed only once.
     */
    Texture skyTexture, bgTexture, titoloTexture, vibrazioniBottoneTexture, suoniBottoneTexture, levelsBottoneTexture, pallaTexture;

    @Override
    public void init() {
        super.init();
    }

    Image palla1;
    Image palla2;

    /**
     * Fixed fireball effect placed at (150, 570) in show() and drawn every frame.
     */
    public ParticleEffect particleEffect;

    @Override
    public void render(float delta) {

        //pulisce lo schermo
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Every timeline started in show() only advances here, with the unclamped frame delta;
        // without this call the sky, title, buttons and balls would all freeze.
        if (manager != null) {
            manager.update(delta);
        }
        // The camera serves only the particle batch, because the stage has its own viewport.
        // Below, stage.act clamps the delta to 1/30 s, so a 0.5 s frame moves actor actions by
        // only about 0.033 s.
        camera.update();

        // rendering delle textures 2D nel batch
        batch.setProjectionMatrix(camera.combined);

        //aggiorno lo stage
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();

        // batch per le particellae
        batch.begin();

            // Drawing after stage.draw() puts the effect on top of every actor; draw(batch, delta)
            // also advances the effect's own simulation by delta.
            particleEffect.draw(batch, delta);

        batch.end();

        batch.begin();

       // Centring example: with palla1 at x = 300 and width 40, the effect is placed at x = 320;
       // the same holds for y with the height.
       pallaParticleEffect1.setPosition(palla1.getX()+palla1.getWidth()/2, palla1.getY() + palla1.getHeight()/2);
       pallaParticleEffect1.draw(batch, delta);

      pallaParticleEffect2.setPosition(palla2.getX()+palla2.getWidth()/2, palla2.getY() + palla2.getHeight()/2);
       pallaParticleEffect2.draw(batch, delta);

      batch.end();

    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

        // shown again: first free what the last show made
        if (batch != null)
            dispose();

        //camera
        camera = new OrthographicCamera();
        // Same 480x800 world as the stage's StretchViewport, so particle positions use the same
        // coordinates as the actors.
        camera.setToOrtho(false, 480, 800);

        //stage con un viewport diverso dalla camera del mondo
        stage = new Stage(new StretchViewport(480, 800));
        // Temporary: this processor is wrapped into the InputMultiplexer built near the end of
        // show(), which then replaces it.
        Gdx.input.setInputProcessor(stage);

        //batch per le particle effects
        batch = new SpriteBatch();

        //sfondo e titolo
        skyTexture = new Texture(Gdx.files.internal("data/sky.jpg"));
        sky = new Image(skyTexture);
        // Top-aligns the image: a texture 1000 px tall gets y = -200, so its top edge sits at y =
        // 800.
        sky.setPosition(0, 800 - sky.getHeight());
        stage.addActor(sky);

        // Scales the sky to 1.2 over 15 s and back over 15 s; repeat(-1, 0) loops the 30 s cycle
        // forever with no pause between rounds.
        Timeline skyAnimationSequence = Timeline.createSequence()
                .beginSequence()
                .push(Tween.to(sky, ActorAccessor.SCALE_XY, 15).target(1.2f, 1.2f).ease(Linear.INOUT))
                .push(Tween.to(sky, ActorAccessor.SCALE_XY, 15).target(1f, 1f).ease(Linear.INOUT))
                .end()
                .repeat(-1, 0);

        skyAnimationSequence.start(manager);


        bgTexture = new Texture(Gdx.files.internal("data/bg.jpg"));
        background = new Image(bgTexture);
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        titoloTexture = new Texture(Gdx.files.internal("data/title.png"));
        titolo = new Image(titoloTexture);
        titolo.setPosition(0, 469);
        stage.addActor(titolo);
        Common.centraOrigine(titolo);

        // Title breathes between 1.0 and 0.8 scale, 3 s each way, looping forever.
        Timeline titoloAnimationSequence = Timeline.createSequence()
                .beginSequence()
                .push(Tween.to(titolo, ActorAccessor.SCALE_XY, 3).target(0.8f, 0.8f).ease(Linear.INOUT))
                .push(Tween.to(titolo, ActorAccessor.SCALE_XY, 3).target(1f, 1f).ease(Linear.INOUT))
                .end()
                .repeat(-1, 0);

        titoloAnimationSequence.start(manager);

        //bottone vibrazioni
        vibrazioniBottoneTexture = new Texture(Gdx.files.internal("data/bottone_vibrazioni.png"));
        // Splits the texture into one row of two frames, each half the width and the full height;
        // row [0] is the only row.
        TextureRegion[][] vibrazioniSplittata = TextureRegion.split(vibrazioniBottoneTexture, vibrazioniBottoneTexture.getWidth() / 2, vibrazioniBottoneTexture.getHeight());
        vibrazioniFrames = vibrazioniSplittata[0];

        //bottone suoni
        suoniBottoneTexture = new Texture(Gdx.files.internal("data/bottone_suoni.png"));
        TextureRegion[][] suoniSplittata = TextureRegion.split(suoniBottoneTexture, suoniBottoneTexture.getWidth() / 2, suoniBottoneTexture.getHeight());
        suoniFrames = suoniSplittata[0];

        //texture levels
        levelsBottoneTexture = new Texture(Gdx.files.internal("data/bottone_levels.png"));
        bottoneLevels = new Image(levelsBottoneTexture);

        // The starting frame mirrors the stored flag, so the button shows the current setting when
        // the screen opens.
        if (Common.getSoundOn()) {
            bottoneSuoni = new Image(new TextureRegionDrawable(suoniFrames[1]));
        } else {
            bottoneSuoni = new Image(new TextureRegionDrawable(suoniFrames[0]));
        }
        if (Common.getVibrazioneOn()) {
            bottoneVibrazioni = new Image(new TextureRegionDrawable(vibrazioniFrames[1]));
        } else {
            bottoneVibrazioni = new Image(new TextureRegionDrawable(vibrazioniFrames[0]));
        }

        Common.centraOrigine(bottoneLevels);
        Common.centraOrigine(bottoneSuoni);
        Common.centraOrigine(bottoneVibrazioni);

        bottoneLevels.setPosition(150, 210);
        bottoneSuoni.setPosition(26, 103);
        bottoneVibrazioni.setPosition(360, 103);

        // Rotates to -2 then +2 degrees, 0.75 s per step; repeatYoyo plays the sequence forward
        // then backward, forever, so the button keeps rocking. The other two buttons use the same
        // pattern.
        Timeline bottoneLevelsAnimationSequence = Timeline.createSequence()
                .beginSequence()
                .push(Tween.to(bottoneLevels, ActorAccessor.ROTATION, 0.75f).target(-2).ease(Linear.INOUT))
                .push(Tween.to(bottoneLevels, ActorAccessor.ROTATION, 0.75f).target(2).ease(Linear.INOUT))
                .end()
                .repeatYoyo(-1, 0);

        bottoneLevelsAnimationSequence.start(manager);

        Timeline bottoneSuoniAnimationSequence = Timeline.createSequence()
                .beginSequence()
                .push(Tween.to(bottoneSuoni, ActorAccessor.ROTATION, 0.75f).target(-2).ease(Linear.INOUT))
                .push(Tween.to(bottoneSuoni, ActorAccessor.ROTATION, 0.75f).target(2).ease(Linear.INOUT))
                .end()
                .repeatYoyo(-1, 0);

        bottoneSuoniAnimationSequence.start(manager);

        Timeline bottoneVibrazioniAnimationSequence = Timeline.createSequence()
                .beginSequence()
                .push(Tween.to(bottoneVibrazioni, ActorAccessor.ROTATION, 0.75f).target(-2).ease(Linear.INOUT))
                .push(Tween.to(bottoneVibrazioni, ActorAccessor.ROTATION, 0.75f).target(2).ease(Linear.INOUT))
                .end()
                .repeatYoyo(-1, 0);

        bottoneVibrazioniAnimationSequence.start(manager);

        // Plays a bell, squashes the button to 0.8 and back over 0.4 s, then, through the
        // sequence's callback when it completes, asks ScreenManager to move on from this screen
        // with 0.
        bottoneLevels.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SuoniSingleton.getInstance().playCampana();
                Timeline.createSequence()
                        .beginSequence()
                        .push(Tween.to(bottoneLevels, ActorAccessor.SCALE_XY, 0.2f).target(0.8f, 0.8f).ease(Linear.INOUT))
                        .push(Tween.to(bottoneLevels, ActorAccessor.SCALE_XY, 0.2f).target(1f, 1f).ease(Linear.INOUT))
                        .end()
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                ScreenManager.getInstance().nextLevel(SceneHome.this, 0);

                            }
                        })
                        .start(manager);
            }
        });

        // The toggle runs only after the 0.4 s press animation. It flips the sound flag, pauses or
        // resumes the music to match, and swaps to frame 0 (off) or frame 1 (on).
        bottoneSuoni.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Timeline.createSequence()
                        .beginSequence()
                        .push(Tween.to(bottoneSuoni, ActorAccessor.SCALE_XY, 0.2f).target(0.8f, 0.8f).ease(Linear.INOUT))
                        .push(Tween.to(bottoneSuoni, ActorAccessor.SCALE_XY, 0.2f).target(1f, 1f).ease(Linear.INOUT))
                        .end()
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                if (Common.getSoundOn() == true) {
                                    Common.setSound(false);
                                    SuoniSingleton.getInstance().pauseMusica();
                                    bottoneSuoni.setDrawable(new TextureRegionDrawable(suoniFrames[0]));
                                } else {
                                    SuoniSingleton.getInstance().resumeMusica();
                                    Common.setSound(true);
                                    bottoneSuoni.setDrawable(new TextureRegionDrawable(suoniFrames[1]));
                                }
                            }
                        })
                        .start(manager);
            }
        });

        // Same press animation as the sound button; it flips only the vibration flag and the
        // button frame, with no audio call.
        bottoneVibrazioni.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Timeline.createSequence()
                        .beginSequence()
                        .push(Tween.to(bottoneVibrazioni, ActorAccessor.SCALE_XY, 0.2f).target(0.8f, 0.8f).ease(Linear.INOUT))
                        .push(Tween.to(bottoneVibrazioni, ActorAccessor.SCALE_XY, 0.2f).target(1f, 1f).ease(Linear.INOUT))
                        .end()
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                if (Common.getVibrazioneOn() == true) {
                                    Common.setVibrazione(false);
                                    bottoneVibrazioni.setDrawable(new TextureRegionDrawable(vibrazioniFrames[0]));
                                } else {
                                    Common.setVibrazione(true);
                                    bottoneVibrazioni.setDrawable(new TextureRegionDrawable(vibrazioniFrames[1]));
                                }
                            }
                        })
                        .start(manager);

            }
        });


        // aggiungiamo questi elementi a tutti e tre
        stage.addActor(bottoneSuoni);
        // Actors draw in insertion order, so the buttons appear over the sky, background and
        // title, and the balls added later appear over the buttons.
        stage.addActor(bottoneVibrazioni);
        stage.addActor(bottoneLevels);


        /****** GESTIONE E INIZIALIZZAZIONE PARTICELLE *****/


        // inizializzo le particellae e le metto nei punti che interessano
        particleEffect = new ParticleEffect();
        // The second argument is the folder the effect's particle images are loaded from.
        particleEffect.load(Gdx.files.internal("data/particle/fireballs.p"), Gdx.files.internal("data/particle"));
        particleEffect.setPosition(150, 570);

        pallaParticleEffect1 = new ParticleEffect();
        pallaParticleEffect1.load(Gdx.files.internal("data/particle/fireballs3.p"), Gdx.files.internal("data/particle"));

        pallaParticleEffect2 = new ParticleEffect();
        pallaParticleEffect2.load(Gdx.files.internal("data/particle/fireballs3.p"), Gdx.files.internal("data/particle"));



        /***** GESTIONE AUDIO *****/
        // inizio la musica
        SuoniSingleton.getInstance().suonaMusica();



        // One texture backs both ball images.
        pallaTexture = new Texture(Gdx.files.internal("data/palla.png"));
        palla1 = new Image(pallaTexture);
        // Parks the ball above and left of the view until the first Tween.set in its timeline
        // moves it.
        palla1.setPosition(-100, 900);
        stage.addActor(palla1);

        palla2 = new Image(pallaTexture);
        palla2.setPosition(-100, 900);
        stage.addActor(palla2);

        // Ten drops in a row. Each sets the ball at (100+s, 900), with s in 0..299, then moves it
        // over 3..6 s to (100+s, -100) on a Catmull-Rom curve through (200+s, 400), so it bows
        // right. For example, s = 120 gives (220,900) → (320,400) → (220,-100). The random values
        // are fixed when the timeline is built, so the same ten drops replay on every loop.
        Timeline t1 = Timeline.createSequence()
                .beginSequence();

        for (int i = 0; i < 10; i++) {

            float spostamento = new Random().nextInt(300);
            float durata = new Random().nextInt(4) + 3;

            t1.push(Tween.set(palla1, ActorAccessor.POSITION_XY).target(100 + spostamento, 900))
                    .push(Tween.to(palla1, ActorAccessor.POSITION_XY, durata).waypoint(200 + spostamento, 400).target(100 + spostamento, -100).ease(Quad.INOUT).path(TweenPaths.catmullRom));
        }

        t1.end()
                .repeat(-1, 0.0f)
                .start(manager);

        // Like t1, but the waypoint is (s, 400), so palla2 bows left of its vertical line. For
        // example, s = 50 gives (150,900) → (50,400) → (150,-100).
        Timeline t2 = Timeline.createSequence()
                .beginSequence();

        for (int i = 0; i < 10; i++) {

            float spostamento = new Random().nextInt(300);
            float durata = new Random().nextInt(4) + 3;

            t2.push(Tween.set(palla2, ActorAccessor.POSITION_XY).target(100 + spostamento, 900))
                    .push(Tween.to(palla2, ActorAccessor.POSITION_XY, durata).waypoint(spostamento, 400).target(100 + spostamento, -100).ease(Quad.INOUT).path(TweenPaths.catmullRom));
        }

        t2.end()
                .repeat(-1, 0.0f)
                .start(manager);




        // The stage is first in the multiplexer, so button clicks are handled before the key
        // processor. Every method of that processor returns false and consumes nothing.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());
        inputMultiplexer.addProcessor(new InputProcessor() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {

                // doppia pressione entro 2 secondi per uscire
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {

                    // A second release within 2000 ms quits. With the first press at time t, a
                    // release at t+1500 exits, while one at t+2500 just restarts the timer and
                    // shows the toast again.
                    if (System.currentTimeMillis() - backPressedTime < 2000) {

                        // The first qualifying exit with a dialog handler shows the wall and asks
                        // the app to exit; once wallMostrato is set, or with no handler,
                        // System.exit(0) ends the process.
                        if (MainGame.commentiDialogHandler != null && !wallMostrato) {
                            wallMostrato = true;
                            MainGame.commentiDialogHandler.showWall();
                            Gdx.app.exit();
                        } else {
                            System.exit(0);
                            Gdx.app.exit();
                        }

                        return false;
                    }
                    // Reached on the first press or after the 2000 ms window has run out; it
                    // starts a new window.
                    backPressedTime = System.currentTimeMillis();
                    if (MainGame.commentiDialogHandler != null) {
                        MainGame.commentiDialogHandler.showToast("Press again to quit");
                    }
                }

                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean scrolled(float amountX, float amountY) {
                return false;
            }
        });

        Gdx.input.setInputProcessor(inputMultiplexer);

        // SETTIAMO IL PUB
        Pub.getInstance().setStage(stage);
        // Hands this screen's stage to the Pub singleton and runs its action with start and finish
        // callbacks that do nothing.
        Pub.getInstance().executeAction(new PubInterface() {
            @Override
            public void startPub() {
            }

            @Override
            public void finishPub() {
            }
        });

    }

    /**
     * Hiding keeps every resource; they are freed only by dispose() or by the next show().
     */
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
        // Must run only after show(), since batch is created there. show() itself calls this when
        // batch already exists, so showing the screen again frees the previous set before
        // rebuilding.
        batch.dispose();
        Common.dispose(stage);
        Common.dispose(skyTexture);
        Common.dispose(bgTexture);
        Common.dispose(titoloTexture);
        Common.dispose(vibrazioniBottoneTexture);
        Common.dispose(suoniBottoneTexture);
        Common.dispose(levelsBottoneTexture);
        Common.dispose(pallaTexture);
        Common.dispose(particleEffect);
        Common.dispose(pallaParticleEffect1);
        Common.dispose(pallaParticleEffect2);
    }
}

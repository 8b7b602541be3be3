/*
 * Robolectric tests that drive the real game through GameHarness: taps and BACK presses on the
 * Home screen, and repeated create() calls for new launches. They check the stored preferences,
 * the button frames, the music and sound plays, toasts, started activities, and shown dialogs.
 * Helpers read private fields by reflection, so renaming suoniFrames, musica or bottoneLevels
 * breaks these tests.
 */
package the.prison_break.prison.castle.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.SuoniSingleton;
import the.prison_break.prison.castle.escape.scene.SceneHome;
import the.prison_break.prison.castle.escape.scene.SceneSelezioneLivello;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The button's current frame, compared by identity with the screen's frame arrays.
	 */
	static TextureRegion frame(Image bottone) {
		return ((TextureRegionDrawable) bottone.getDrawable()).getRegion();
	}

	static Music musica() {
		return GameHarness.get(SuoniSingleton.getInstance(), "musica");
	}

	/**
	 * Counts plays recorded by Robolectric's SoundPool shadow behind the libGDX audio, so it grows
	 * by one per effect actually played.
	 */
	static int suoniEseguiti() {
		List<?> eseguiti = GameHarness.get(Shadow.extract(GameHarness.get(Gdx.audio, "soundPool")), "playedSounds");
		return eseguiti.size();
	}

	@Test
	public void soundAndVibrationButtonsToggleTheirSettingAndFrame() {
		// Index 1 of the frame arrays is the "on" frame and index 0 the "off" frame.
		GameHarness h = GameHarness.startHome();
		SceneHome home = (SceneHome) h.screen();
		TextureRegion[] suoni = GameHarness.get(home, "suoniFrames");
		TextureRegion[] vibrazioni = GameHarness.get(home, "vibrazioniFrames");
		Image bottoneSuoni = GameHarness.get(home, "bottoneSuoni");
		Image bottoneVibrazioni = GameHarness.get(home, "bottoneVibrazioni");
		assertTrue(musica().isPlaying());
		assertSame(suoni[1], frame(bottoneSuoni));

		h.click(bottoneSuoni);
		// Right after the tap the setting is still on. It flips only after the following frames,
		// so the button's animation comes first.
		assertTrue(Common.getSoundOn());
		h.frames(15);
		assertFalse(Common.getSoundOn());
		assertFalse(musica().isPlaying());
		assertSame(suoni[0], frame(bottoneSuoni));
		// A second tap turns sound back on and restarts the music.
		h.click(bottoneSuoni);
		h.frames(15);
		assertTrue(Common.getSoundOn());
		assertTrue(musica().isPlaying());
		assertSame(suoni[1], frame(bottoneSuoni));

		h.click(bottoneVibrazioni);
		h.frames(15);
		assertFalse(Common.getVibrazioneOn());
		assertSame(vibrazioni[0], frame(bottoneVibrazioni));
		h.click(bottoneVibrazioni);
		h.frames(15);
		assertTrue(Common.getVibrazioneOn());
		assertSame(vibrazioni[1], frame(bottoneVibrazioni));
	}

	@Test
	public void levelsButtonOpensLevelSelectAfterItsAnimation() {
		GameHarness h = GameHarness.startHome();
		// Counted before leaving Home, so an equal count after returning shows the level select
		// freed every texture it created.
		int texture = Texture.getNumManagedTextures();
		h.click(GameHarness.get(h.screen(), "bottoneLevels"));
		// Five frames in, the screen is still Home, so the switch waits for the button's
		// animation.
		h.frames(5);
		assertTrue(h.screen() instanceof SceneHome);
		h.frameUntil(() -> h.screen() instanceof SceneSelezioneLivello);
		h.back();
		h.frameUntil(() -> h.screen() instanceof SceneHome);
		assertEquals(texture, Texture.getNumManagedTextures());
	}

	@Test
	public void backTwiceShowsTheToastThenTheWallAndExits() {
		GameHarness h = GameHarness.startHome();
		// The first BACK only shows a toast. No activity starts and the game keeps running.
		h.back();
		assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
		assertFalse(h.activity.isFinishing());
		assertTrue(shadowOf(h.activity).getNextStartedActivity() == null);
		// The second BACK opens WallActivity and finishes the game activity.
		h.back();
		assertEquals(WallActivity.class.getName(),
				shadowOf(h.activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void soundsAreSilentWhileTheSettingIsOff() {
		GameHarness h = GameHarness.startHome();
		int prima = suoniEseguiti();
		// Playing with sound on adds exactly one recorded play.
		SuoniSingleton.getInstance().playCampana();
		assertEquals(prima + 1, suoniEseguiti());
		// With the setting off, neither the effect nor the music call adds a play.
		Common.setSound(false);
		SuoniSingleton.getInstance().playKnock();
		SuoniSingleton.getInstance().suonaMusica();
		assertEquals(prima + 1, suoniEseguiti());

		// a new launch with the setting off starts no music
		h = GameHarness.startHome();
		// The music was not started on this launch because the setting read false.
		assertFalse(musica().isPlaying());
	}

	/** Launches the game again, as Android would call create() on a new start. */
	static int lancia(GameHarness h, int volte) {
		// Returns how many dialogs the given number of launches showed, measured as the growth of
		// Robolectric's shown-dialog list.
		int prima = ShadowDialog.getShownDialogs().size();
		for (int i = 0; i < volte; i++) {
			MainGame.istanza.create();
			h.frame();
		}
		return ShadowDialog.getShownDialogs().size() - prima;
	}

	/** Launches until the rating prompt shows, at most 40 times. */
	static android.app.Dialog lanciaFinoAlPrompt(GameHarness h) {
		// Returns the newest dialog from the first launch that shows one. The 40-launch limit
		// turns a missing prompt into a failure instead of an endless loop.
		for (int i = 0; i < 40; i++)
			if (lancia(h, 1) > 0)
				return ShadowDialog.getLatestDialog();
		throw new AssertionError("no rating prompt in 40 launches");
	}

	@Test
	public void ratingPromptFromTheFourthLaunchUntilRateOrNo() {
		// A plain harness is used rather than startHome, so the first launch's dialog count can be
		// checked after a single frame.
		GameHarness h = new GameHarness();
		h.frame();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		// The first launch and two more show nothing. The assert below shows the prompt came only
		// once numRun reached at least 4.
		assertEquals(0, lancia(h, 2));
		assertNotNull(lanciaFinoAlPrompt(h));
		assertTrue(Gdx.app.getPreferences("dati").getInteger("numRun") >= 4);

		// "Remind" keeps the prompt coming back. "Rate" then silences it for the next 30 launches.
		lanciaFinoAlPrompt(h).findViewById(R.id.remindBtn).performClick();
		lanciaFinoAlPrompt(h).findViewById(R.id.rateBtn).performClick();
		assertEquals(0, lancia(h, 30));

		// Clearing noShow brings the prompt back, so "no thanks" can be tested. It too must
		// silence 30 launches.
		Gdx.app.getPreferences("dati").putBoolean("noShow", false).flush();
		lanciaFinoAlPrompt(h).findViewById(R.id.noThanksBtn).performClick();
		assertEquals(0, lancia(h, 30));
	}
}

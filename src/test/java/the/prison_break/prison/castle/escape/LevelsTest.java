/*
 * Drives the game's level screens under Robolectric through GameHarness: each test starts at home,
 * jumps straight to a level with ScreenManager, plays it with simulated clicks and frame steps,
 * and reads private fields by name through GameHarness.get. The helpers give the shared path: vai
 * switches level, vaiConFreccia waits for a level's arrow and follows it to the next screen class,
 * and backToHome presses back until SceneHome returns. Progress held in Common and the bag
 * singleton carries over between vai calls, so their order within a test matters.
 */
package the.prison_break.prison.castle.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.chartboost.sdk.Chartboost;

import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.SaccaSingleton;
import the.prison_break.prison.castle.escape.scene.GameScreen;
import the.prison_break.prison.castle.escape.scene.Scene10a;
import the.prison_break.prison.castle.escape.scene.Scene1a;
import the.prison_break.prison.castle.escape.scene.Scene52a;
import the.prison_break.prison.castle.escape.scene.Scene54a;
import the.prison_break.prison.castle.escape.scene.Scene58a;
import the.prison_break.prison.castle.escape.scene.Scene59a;
import the.prison_break.prison.castle.escape.scene.Scene5a;
import the.prison_break.prison.castle.escape.scene.Scene62a;
import the.prison_break.prison.castle.escape.scene.Scene6a;
import the.prison_break.prison.castle.escape.scene.SceneHome;
import the.prison_break.prison.castle.escape.scene.SceneSelezioneLivello;
import the.prison_break.prison.castle.escape.scene.ScreenManager;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** Opens a level at once, as the bag's reload does, and draws it once. */
	static GameScreen vai(GameHarness h, int livello) {
		// Only the level number matters to these tests: 0 gives the level-select table, 1 gives
		// Scene1a, 6 gives Scene5a and 70 gives Scene62a.
		ScreenManager.getInstance().nextLevel(null, livello);
		h.frames(2);
		return h.screen();
	}

	/**
	 * The arrow actor exists before the scene puts it on stage, so frames are stepped until it is
	 * added; the click is then followed until the screen is an instance of prossima.
	 */
	static void vaiConFreccia(GameHarness h, Class<?> prossima) {
		Image freccia = GameHarness.get(h.screen(), "freccia");
		h.frameUntil(() -> freccia.getStage() != null);
		h.click(freccia);
		h.frameUntil(() -> prossima.isInstance(h.screen()));
	}

	static void backToHome(GameHarness h) {
		h.back();
		h.frameUntil(() -> h.screen() instanceof SceneHome);
	}

	@Test
	public void levelSelectOpensOpenLevelsOnly() {
		GameHarness h = GameHarness.startHome();
		Common.setNextLevel(3);
		// Level 0 is the select screen, and the first child of its root is the button table with
		// 62 children.
		Table tabella = (Table) vai(h, 0).stage.getRoot().getChild(0);
		assertEquals(62, tabella.getChildren().size);
		// With next level set to 3, child 4 lies past the open range, so after 60 frames the
		// selection screen is still shown; child 1 is open and leads to Scene6a, the same screen
		// that level 2 shows.
		h.click(tabella.getChildren().get(4));
		h.frames(60);
		assertTrue(h.screen() instanceof SceneSelezioneLivello);
		backToHome(h);

		tabella = (Table) vai(h, 0).stage.getRoot().getChild(0);
		h.click(tabella.getChildren().get(1));
		h.frameUntil(() -> h.screen() instanceof Scene6a);
	}

	@Test
	public void scene5aButtonTurnsTheDoorAndTheArrowGoesToLevel7() {
		GameHarness h = GameHarness.startHome();
		GameScreen scena = vai(h, 6);
		assertTrue(scena instanceof Scene5a);
		Image pietra = GameHarness.get(scena, "pietra");
		Image pulsante = GameHarness.get(scena, "pulsante");
		Image porta = GameHarness.get(scena, "porta");
		// Each click lands 5 px inside the stone's right edge at mid-height, and the loop goes on
		// until the stone's left edge is past the button's middle, however many clicks that takes.
		while (pietra.getX() <= pulsante.getX() + pulsante.getWidth() / 2)
			h.click(pietra, pietra.getWidth() - 5, pietra.getHeight() / 2);
		h.click(pulsante);
		TextureRegion[] regioni = GameHarness.get(scena, "pulsanteRegions");
		// The press swaps the button's drawable to the second region of pulsanteRegions at once.
		assertSame(regioni[1], ((TextureRegionDrawable) pulsante.getDrawable()).getRegion());
		h.frames(60);
		// Sixty frames after the press the arrow is still off stage; vaiConFreccia keeps stepping
		// frames until it appears.
		assertNull(GameHarness.<Image>get(scena, "freccia").getStage());
		vaiConFreccia(h, Scene10a.class);
		// 2880 degrees is eight full turns, read once Scene10a is showing.
		assertEquals(2880, porta.getRotation(), 0.01);
		backToHome(h);
	}

	@Test
	public void scene58aOpensOnlyWithAllEightWheelsRight() {
		GameHarness h = GameHarness.startHome();
		GameScreen scena = vai(h, 49);
		assertTrue(scena instanceof Scene58a);
		Image[] timone = GameHarness.get(scena, "timone");
		// Wheel i takes soluzione[i] clicks and wheel 0 takes none; wheel 7 starts k at 1, so it
		// gets 2 of its 3 clicks here and the last one after the wait.
		int[] soluzione = { 0, 2, 7, 3, 7, 3, 6, 3 };
		for (int i = 1; i < 8; i++)
			for (int k = i == 7 ? 1 : 0; k < soluzione[i]; k++)
				h.click(timone[i]);
		// With one wheel still a click short, 120 frames must pass without the arrow.
		h.frames(120);
		assertNull(GameHarness.<Image>get(scena, "freccia").getStage());
		h.click(timone[7]);
		vaiConFreccia(h, Scene54a.class);
	}

	@Test
	public void scene59aOpensAfterTheSevenTaps() {
		GameHarness h = GameHarness.startHome();
		GameScreen scena = vai(h, 55);
		assertTrue(scena instanceof Scene59a);
		Image[] punto = GameHarness.get(scena, "punto");
		for (int i : new int[] { 1, 0, 3 })
			h.click(punto[i]);
		// After 1, 0, 3 the count is back at 0.
		assertEquals(0, (int) GameHarness.get(scena, "sequenza"));
		for (int i : new int[] { 1, 0, 1 })
			h.click(punto[i]);
		// In 1, 0, 1 the count reads 1, so the last tap on point 1 starts a fresh run; with the
		// next six taps the run becomes 1, 0, 2, 3, 2, 0, 1.
		assertEquals(1, (int) GameHarness.get(scena, "sequenza"));
		for (int i : new int[] { 0, 2, 3, 2, 0 })
			h.click(punto[i]);
		h.frames(120);
		assertNull(GameHarness.<Image>get(scena, "freccia").getStage());
		// The seventh tap brings the arrow, which leads to Scene52a.
		h.click(punto[1]);
		vaiConFreccia(h, Scene52a.class);
	}

	@Test
	public void placeholderShowsItsNumberAndItsArrowGoesToTheNextLevel() {
		GameHarness h = GameHarness.startHome();
		assertTrue(vai(h, 1) instanceof Scene1a);
		// numScena in the bag follows the shown level, 1 here and 2 after the arrow, and Common's
		// next level moves with it.
		assertEquals(1, (int) GameHarness.get(SaccaSingleton.getInstance(), "numScena"));
		vaiConFreccia(h, Scene6a.class);
		assertEquals(2, (int) GameHarness.get(SaccaSingleton.getInstance(), "numScena"));
		assertEquals(2, Common.getNextLevel());
		backToHome(h);
	}

	@Test
	public void progressionOnlyRisesAndAdsStartAfterLevel2() {
		// Levels 1 and 2 leave no interstitial cached, while level 10 caches one.
		GameHarness h = GameHarness.startHome();
		vai(h, 1);
		vai(h, 2);
		// Idling the main looper runs the work posted to the Android thread before the ad state is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Chartboost.sharedChartboost().hasCachedInterstitial());
		vai(h, 10);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial());
		// Going back to level 5 leaves next level at 10; level 70 raises it, shows Scene62a and
		// logs the analytics page as Scene70.
		vai(h, 5);
		assertEquals(10, Common.getNextLevel());
		assertTrue(vai(h, 70) instanceof Scene62a);
		assertEquals(70, Common.getNextLevel());
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
				.anyMatch(l -> l.msg.equals("page Scene70")));
	}

	@Test
	public void bagReloadRestartsTheLevelWithoutAnAd() {
		GameHarness h = GameHarness.startHome();
		GameScreen scena = vai(h, 3);
		// Level 3 caches an interstitial, and the reload must leave it cached, since the
		// Chartboost stub clears the flag only when it shows one.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial());
		Stage stage = scena.stage;
		int texture = Texture.getNumManagedTextures();
		h.click(GameHarness.get(SaccaSingleton.getInstance(), "reload"));
		// The reload rebuilds the stage on the same screen object, so a new stage is how the test
		// sees it ran; the managed texture count must match the count from before the reload.
		h.frameUntil(() -> h.screen().stage != stage);
		assertSame(scena, h.screen());
		assertEquals(texture, Texture.getNumManagedTextures());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial());
	}

	@Test
	public void bagInventoryKeepsItsStates() {
		GameHarness h = GameHarness.startHome();
		vai(h, 1);
		SaccaSingleton sacca = SaccaSingleton.getInstance();
		TextureRegion[] scudi = GameHarness.get(sacca, "animazioneFrames");
		Image[] scudo = GameHarness.get(sacca, "scudo");
		// Two items built from the first shield frame go into slots 0 and 1; after 40 frames the
		// second sits at y 100.
		Image a = new Image(scudi[0]), b = new Image(scudi[0]);
		sacca.inserisciOggetto(0, a);
		sacca.inserisciOggetto(1, b);
		h.frames(40);
		assertEquals(100, b.getY(), 0.01);
		// The asserts fix the slot codes: 2 selected, 1 held, 3 removed and 0 for a slot never
		// filled; selecting one slot puts the other back to held and its shield back to frame 0.
		sacca.selezionaOggetto(0);
		assertEquals(2, sacca.getSelezionato(0));
		assertSame(scudi[1], ((TextureRegionDrawable) scudo[0].getDrawable()).getRegion());
		sacca.selezionaOggetto(1);
		assertEquals(1, sacca.getSelezionato(0));
		assertEquals(2, sacca.getSelezionato(1));
		assertSame(scudi[0], ((TextureRegionDrawable) scudo[0].getDrawable()).getRegion());
		sacca.deselezionaOggetto(1);
		assertEquals(1, sacca.getSelezionato(1));
		sacca.removeOggetto(0);
		assertEquals(3, sacca.getSelezionato(0));
		assertFalse(a.isVisible());
		assertEquals(0, sacca.getSelezionato(2));
	}
}

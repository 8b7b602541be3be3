/*
 * Tests the Android side of MainActivity under Robolectric: start-up to SceneHome, the native
 * dialogs that answer through a ConfirmInterface, store links, toasts, ads, the wall activity and
 * key handling. Work the activity hands to the main thread becomes visible only after idling the
 * main Looper. Started activities are read back one at a time with getNextStartedActivity, which
 * consumes each intent it returns, so each read sees only what was started since the previous one.
 */
package the.prison_break.prison.castle.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import the.prison_break.prison.castle.escape.common.ConfirmInterface;
import the.prison_break.prison.castle.escape.common.Costanti;
import the.prison_break.prison.castle.escape.scene.SceneHome;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Each callback appends its name, so the order of callbacks across several dialogs can be
	 * compared as one string.
	 */
	final StringBuilder chiamate = new StringBuilder();
	final ConfirmInterface registra = new ConfirmInterface() {
		public void rate() { chiamate.append("rate "); }
		public void remind() { chiamate.append("remind "); }
		public void no() { chiamate.append("no "); }
	};

	@Test
	public void startReachesHomeThroughLoadingScreen() {
		GameHarness h = GameHarness.startHome();
		assertTrue(h.screen() instanceof SceneHome);
		assertTrue(ShadowLog.getLogsForTag("Chartboost").stream().anyMatch(l -> l.msg.equals("onStart")));
		// The +1 button opens the https store page for the game's own package.
		h.activity.mPlusOneButton.performClick();
		assertEquals("https://market.android.com/details?id=" + Costanti.PACKAGE_NAME,
				shadowOf(h.activity).getNextStartedActivity().getDataString());
		System.out.println("Home shown");
	}

	/** Shows a dialog through the handler, taps one view of it and returns the dialog. */
	private Dialog tocca(MainActivity activity, Runnable mostra, int id) {
		mostra.run();
		// The dialog can be found by getLatestDialog only after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Every button tapped through this helper must also dismiss its dialog.
		dialog.findViewById(id).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	private String store(MainActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// null means no activity was started since the previous read.
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void dialogsCallBackCloseAndOpenTheStore() {
		MainActivity a = new GameHarness().activity;
		String negozio = "market://details?id=" + Costanti.PACKAGE_NAME;
		String download = "market://details?id=" + Costanti.DOWNLOAD_PACKAGE_NAME;

		// Comment dialog: rate opens the store for the game and calls rate, while remind and no
		// thanks only call back.
		tocca(a, () -> a.showCommentDialog(registra), R.id.rateBtn);
		assertEquals(negozio, store(a));
		tocca(a, () -> a.showCommentDialog(registra), R.id.remindBtn);
		tocca(a, () -> a.showCommentDialog(registra), R.id.noThanksBtn);
		assertNull(store(a));
		// Download dialog: both the button and the image open the store for DOWNLOAD_PACKAGE_NAME
		// and call rate; its title is the centoCrypts string.
		Dialog d = tocca(a, () -> a.showDownloadDialog(registra), R.id.downloadBtn);
		assertEquals(a.getString(R.string.centoCrypts), shadowOf(d).getTitle());
		assertEquals(download, store(a));
		tocca(a, () -> a.showDownloadDialog(registra), R.id.imageBabbo);
		assertEquals(download, store(a));
		tocca(a, () -> a.showDownloadDialog(registra), R.id.noThanksBtn);
		// Skip dialog: its rate button calls rate without starting the store, as the null read
		// after it shows.
		tocca(a, () -> a.showSkipDialog(registra), R.id.rateBtn);
		tocca(a, () -> a.showSkipDialog(registra), R.id.noThanksBtn);
		assertNull(store(a));
		// Comment gives rate, remind, no; download gives rate, rate, no; skip gives rate, no.
		assertEquals("rate remind no rate rate no rate no ", chiamate.toString());

		// The time dialog's OK also calls rate; its title holds MINUTI_ATTESA_CHIAVE and its text
		// the minutes string passed in.
		d = tocca(a, () -> a.showTimeDialog(registra, "12"), R.id.okBtn);
		assertEquals(a.getString(R.string.time_title, "" + Costanti.MINUTI_ATTESA_CHIAVE), shadowOf(d).getTitle());
		assertTrue(((TextView) d.findViewById(R.id.textview)).getText().toString().contains("12"));
		assertEquals("rate remind no rate rate no rate no rate ", chiamate.toString());

		// showRate builds the store link from whatever package name it is given.
		a.showRate("some.package");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=some.package", store(a));
	}

	@Test
	public void toastAdsAndWall() {
		MainActivity a = new GameHarness().activity;
		a.showToast("ciao");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ciao", ShadowToast.getTextOfLatestToast());

		// AdMob never has an ad here: the first ask caches a Chartboost one, the second shows it
		a.showFullPageAD2();
		shadowOf(Looper.getMainLooper()).idle();
		// The first call only caches, so nothing is logged as shown yet.
		assertTrue(ShadowLog.getLogsForTag("Chartboost").stream().noneMatch(l -> l.msg.contains("shown")));
		a.showFullPageAD2();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("Chartboost").stream().anyMatch(l -> l.msg.contains("shown")));

		a.showWall();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WallActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wallActivityShowsThePubImage() throws Exception {
		// With neither the saved image nor the config in the files dir, WallActivity finishes
		// during setup.
		assertTrue(Robolectric.buildActivity(WallActivity.class).setup().get().isFinishing());

		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		Files.copy(Paths.get("stubs/pubserver/wall.jpg"), new File(dir, "libgdx1.jpg").toPath());
		// One field per line; the fifth line, other.pkg, is the package the wall links to.
		Files.writeString(new File(dir, "1.txt").toPath(), "1\n1\n5\nhttp://x/wall.jpg\nother.pkg\n");
		ActivityController<WallActivity> wall = Robolectric.buildActivity(WallActivity.class).setup();
		assertFalse(wall.get().isFinishing());
		View content = wall.get().findViewById(android.R.id.content);
		android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0);
		// Child 1 of the layout closes the wall without opening the store; child 0 opens the store
		// for other.pkg and also finishes.
		layout.getChildAt(1).performClick();
		assertTrue(wall.get().isFinishing());

		wall = Robolectric.buildActivity(WallActivity.class).setup();
		((android.view.ViewGroup) ((android.view.ViewGroup) wall.get().findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0).performClick();
		assertEquals("market://details?id=other.pkg", shadowOf(wall.get()).getNextStartedActivity().getDataString());
		assertTrue(wall.get().isFinishing());
	}

	@Test
	public void backFinishesAndVolumeKeysHideTheBarsAgain() {
		MainActivity a = new GameHarness().activity;
		View decor = a.getWindow().getDecorView();
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Volume up clears the immersive-sticky flag at once, and within 500 ms the activity sets
		// it again.
		assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		assertFalse(a.isFinishing());

		// Back finishes the activity both as a key event and through onBackPressed, each tried on
		// a fresh activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());

		a = new GameHarness().activity;
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}

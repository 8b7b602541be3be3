/*
 * Tests Pub, the house-ad layer seen on reaching home, through the config it keeps as 1.txt and
 * the image it keeps as libgdx1.jpg in the app's files dir. Most tests skip the download by
 * writing those files with salvato and then starting home, and Pub acts on the first field: 0
 * shows nothing, 1 the wall image, 2 a dialog, and 3 opens the store. One test serves the files
 * from a local PubServer instead, to check the fetch itself.
 */
package the.prison_break.prison.castle.escape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pubserver.PubServer;
import the.prison_break.prison.castle.escape.common.Common;
import the.prison_break.prison.castle.escape.common.Pub;
import the.prison_break.prison.castle.escape.common.PubInterface;

@RunWith(RobolectricTestRunner.class)
public class PubTest {

	static File file(String nome) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), nome);
	}

	/** Leaves the house-ad config that a fetch would have saved, and the wall image. */
	static void salvato(String config) throws Exception {
		// Each space-separated token becomes one line, matching the layout of the served file.
		Files.writeString(file("1.txt").toPath(), config.replace(' ', '\n') + "\n");
		// REPLACE_EXISTING lets several calls in one test rewrite the image.
		Files.copy(Paths.get("stubs/pubserver/wall.jpg"), file("libgdx1.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	static String store(GameHarness h) {
		Intent intent = shadowOf(h.activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	static Dialog dialogo(GameHarness h) {
		for (Actor a : h.screen().stage.getActors())
			if (a instanceof Dialog)
				return (Dialog) a;
		return null;
	}

	static Image wall(GameHarness h) {
		// null both before Pub has built the image and after it leaves its stage.
		Image wall = GameHarness.get(Pub.getInstance(), "pubImage");
		return wall == null || wall.getStage() == null ? null : wall;
	}

	@Test
	public void startFetchesConfigAndWallImageOncePerWait() throws Exception {
		Path dir = Files.createTempDirectory("pub");
		// Served config: command 1, the wall image on the local server, and wall.pkg as target.
		Files.writeString(dir.resolve("pub.txt"), "1\n1\n5\nhttp://localhost:8765/wall.jpg\nwall.pkg\n");
		Files.copy(Paths.get("stubs/pubserver/wall.jpg"), dir.resolve("wall.jpg"));
		PubServer server = new PubServer(8765, dir.resolve("pub.txt"));
		server.start();
		try {
			GameHarness h = GameHarness.startHome();
			// The test waits up to 10 s for Common's date as the sign that the fetch ran; the
			// saved copies must then match the served text and image size.
			h.waitFor(() -> Common.getDate() != null, 10000);
			assertEquals("1\n1\n5\nhttp://localhost:8765/wall.jpg\nwall.pkg\n", Files.readString(file("1.txt").toPath()));
			assertEquals(Files.size(dir.resolve("wall.jpg")), file("libgdx1.jpg").length());
			assertEquals(1, server.getRichieste());
			// A second start soon after the first must not reach the server again.
			Pub.getInstance().start();
			Thread.sleep(500);
			assertEquals(1, server.getRichieste());
		} finally {
			// The server is stopped even when an assert fails, so port 8765 is free afterwards.
			server.stop();
		}
	}

	@Test
	public void commandsZeroAndThreeAndNoConfig() throws Exception {
		GameHarness h = GameHarness.startHome();
		h.frames(5);
		assertNull(wall(h));
		assertNull(dialogo(h));
		assertNull(store(h));

		// Command 0 with a saved config acts like having none: no wall, dialog or store.
		salvato("0 1 5 line4.pkg line5.pkg");
		h = GameHarness.startHome();
		h.frames(5);
		assertNull(wall(h));
		assertNull(dialogo(h));
		assertNull(store(h));

		// Command 3 opens the store for the fourth line within two frames of reaching home.
		salvato("3 1 5 line4.pkg line5.pkg");
		h = GameHarness.startHome();
		h.frames(2);
		assertEquals("market://details?id=line4.pkg", store(h));
	}

	@Test
	public void commandOneShowsTheWallOnTheRightLaunches() throws Exception {
		// With second field 2 the wall shows only on every second launch, the 2nd, 4th and 6th
		// here.
		salvato("1 2 1 http://x/wall.jpg wall.pkg");
		assertNull(wall(GameHarness.startHome()));

		GameHarness h = GameHarness.startHome();
		Image wall = wall(h);
		assertNotNull(wall);
		// Closing with closeImage removes the wall without the store; tapping the wall removes it
		// and opens the store for the fifth line one frame later.
		h.click(GameHarness.get(Pub.getInstance(), "closeImage"));
		assertNull(wall.getStage());
		assertNull(store(h));

		assertNull(wall(GameHarness.startHome()));
		h = GameHarness.startHome();
		h.click(wall(h));
		assertNull(wall(h));
		h.frame();
		assertEquals("market://details?id=wall.pkg", store(h));

		assertNull(wall(GameHarness.startHome()));
		GameHarness ultimo = GameHarness.startHome();
		assertNotNull(wall(ultimo));
		// Left alone, with third field 1, the wall goes away by itself within 3 s and opens
		// nothing.
		ultimo.waitFor(() -> wall(ultimo) == null, 3000);
		assertNull(store(ultimo));
	}

	@Test
	public void commandTwoShowsTheDialog() throws Exception {
		// The dialog text is the fourth line with # turned into a newline; OK Great opens the
		// fifth line's package, while no Thanks closes without the store.
		salvato("2 1 5 Hello#World dialog.pkg");
		GameHarness h = GameHarness.startHome();
		Dialog dialogo = dialogo(h);
		assertEquals("Hello\nWorld", ((Label) dialogo.getContentTable().getChildren().get(0)).getText().toString());
		h.click(bottone(dialogo, "OK Great"));
		h.frameUntil(() -> dialogo.getStage() == null);
		assertEquals("market://details?id=dialog.pkg", store(h));

		GameHarness h2 = GameHarness.startHome();
		Dialog secondo = dialogo(h2);
		h2.click(bottone(secondo, "no Thanks"));
		h2.frameUntil(() -> secondo.getStage() == null);
		assertNull(store(h2));
	}

	@Test
	public void anUnknownCommandOrABrokenConfigStillFinishes() throws Exception {
		GameHarness h = GameHarness.startHome();
		// An unknown command 7 and a second field of 0 must still call startPub and finishPub once
		// each.
		for (String config : new String[] { "7 1 5 a.pkg b.pkg", "1 0 5 a.pkg b.pkg" }) {
			salvato(config);
			// Clearing the static instance by reflection makes getInstance build a new Pub for
			// each saved config.
			GameHarness.set(Pub.class.getName(), null, "instance", null);
			int[] chiamate = new int[2];
			Pub.getInstance().setStage(h.screen().stage);
			Pub.getInstance().executeAction(new PubInterface() {
				public void startPub() {
					chiamate[0]++;
				}

				public void finishPub() {
					chiamate[1]++;
				}
			});
			assertArrayEquals(config, new int[] { 1, 1 }, chiamate);
		}
	}

	/**
	 * Every child of the button row is cast to TextButton; a missing label fails with its text as
	 * the message.
	 */
	static TextButton bottone(Dialog dialogo, String testo) {
		for (Actor a : dialogo.getButtonTable().getChildren())
			if (((TextButton) a).getText().toString().equals(testo))
				return (TextButton) a;
		throw new AssertionError(testo);
	}
}

package the.prison_break.prison.castle.escape;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import the.prison_break.prison.castle.escape.scene.GameScreen;
import the.prison_break.prison.castle.escape.scene.SceneHome;

/**
 * Starts MainActivity as Android does and plays its GL thread: surface created, surface changed
 * (MainGame.create), then one frame per call, 1/30 s apart for the game, 2 ms apart in real time
 * so that the asset loader's thread gets on.
 */
public class GameHarness {

	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);

	public final MainActivity activity;
	final AndroidGraphics graphics;

	public GameHarness() {
		for (String singleton : new String[] { "common.Pub", "common.SaccaSingleton", "common.SuoniSingleton",
				"common.FontManager", "scene.ScreenManager" })
			set("the.prison_break.prison.castle.escape." + singleton, null, "instance", null);
		set("com.chartboost.sdk.Chartboost", null, "instance", null);
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 800);
	}

	/** Starts the game and plays frames until the Home screen shows. */
	public static GameHarness startHome() {
		GameHarness h = new GameHarness();
		h.frameUntil(() -> h.screen() instanceof SceneHome);
		return h;
	}

	static void set(String className, Object target, String field, Object value) {
		try {
			Field f = Class.forName(className).getDeclaredField(field);
			f.setAccessible(true);
			f.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String field) {
		try {
			Class<?> c = target.getClass();
			while (true) {
				try {
					Field f = c.getDeclaredField(field);
					f.setAccessible(true);
					return (T) f.get(target);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null)
						throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public GameScreen screen() {
		return (GameScreen) MainGame.istanza.getScreen();
	}

	public void frame() {
		try {
			Thread.sleep(2);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		set(AndroidGraphics.class.getName(), graphics, "lastFrameTime", System.nanoTime() - 1_000_000_000L / 30);
		graphics.onDrawFrame(GL);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Plays frames until the condition holds, for at most 600 frames. */
	public void frameUntil(BooleanSupplier condition) {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++)
			frame();
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not met after 600 frames on " + MainGame.istanza.getScreen());
	}

	/** Waits in real time (for the network and libGDX's Timer), playing frames meanwhile. */
	public void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long fine = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < fine) {
			Thread.sleep(20);
			frame();
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not met after " + millis + " ms");
	}

	public void click(Actor actor) {
		click(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** Taps the actor at a point of its own, on the game view, then plays the frame that handles it. */
	public void click(Actor actor, float x, float y) {
		Vector2 p = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
		long t = SystemClock.uptimeMillis();
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
		frame();
	}

	/** BACK pressed and released on the game view, each followed by a frame. */
	public void back() {
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}
}

/*
 * Keeps a single, process-wide cache of GameScreen objects, keyed by ScreenEnum ordinal, and
 * builds each screen only when it is first shown. Switching fades the current stage's root to
 * transparent over one second, then fetches or creates the target, re-initialises it and passes it
 * to MainGame; with no current screen, the switch happens at once. nextLevel turns a level number
 * into a screen through a fixed table, records progress in Common and may show a full-page ad.
 * initialize must run before show does anything, and dispose() empties the cache and drops the
 * singleton.
 */
package the.prison_break.prison.castle.escape.scene;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.IntMap;

import the.prison_break.prison.castle.escape.MainGame;
import the.prison_break.prison.castle.escape.common.Common;

/**
 * A manager class for easier global access to game screens.
 * It uses lazy evaluation by adding new screens only when they're needed.
 */
public final class ScreenManager {

    /**
     * Created lazily by getInstance and set back to null by dispose(), after which a fresh,
     * uninitialised manager replaces it.
     */
    private static ScreenManager instance;

    /**
     * Stays null until initialize runs; show silently does nothing while it is null.
     */
    private MainGame game;
    /**
     * Screen most recently handed to the game, kept package-visible.
     */
    GameScreen next;

    /**
     * Last level number passed to nextLevel, stored before it is clamped to 62.
     */
    public int ultimoLivello = 0;

    /**
     * At most one cached screen per ScreenEnum constant, since each ordinal is a single key.
     */
    private IntMap<GameScreen> screens;

    private ScreenManager() {
        screens = new IntMap<>();
    }

    /**
     * After dispose() this builds a new manager with an empty cache and no game, so initialize
     * must be called again.
     */
    public static ScreenManager getInstance() {
        if (instance == null)
            instance = new ScreenManager();
        return instance;
    }

    public void initialize(final MainGame game) {
        this.game = game;
    }

    public void show(final GameScreen current, final ScreenEnum screen) {
        if (game != null) {
            if (current != null) {
                // The fade and the switch run as stage actions, so the new screen only appears
                // once the current stage has been acted on for the full second.
                current.stage.getRoot()
                        .addAction(Actions.sequence(
                                Actions.alpha(0f, 1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A missing entry is filled from the enum factory; a
                                        // cached entry is reused as is.
                                        if (!screens.containsKey(screen.ordinal()))
                                            screens.put(screen.ordinal(), screen.getScreenInstance());
                                        next = screens.get(screen.ordinal());
                                        // init runs on every show, including for cached screens,
                                        // so each visit re-initialises the screen.
                                        next.init();
                                        game.setNextScreen(next);
                                    }
                                })));
            } else {
                // Without a current screen the same lookup and switch run immediately, with no
                // fade.
                if (!screens.containsKey(screen.ordinal()))
                    screens.put(screen.ordinal(), screen.getScreenInstance());
                next = screens.get(screen.ordinal());
                next.init();
                game.setNextScreen(next);
            }
        }
    }

    /**
     * Returns HOME for -1, SELEZIONE_LIVELLO for 0 and one distinct SCENE constant for each of 1
     * to 62, for example 3 to SCENE4 and 4 to SCENE2.
     */
    private ScreenEnum getLivelloDaNum(int numLivello) {

        ScreenEnum screen;
        switch (numLivello) {
            case -1:
                screen = ScreenEnum.HOME;
                break;
            case 0:
                screen = ScreenEnum.SELEZIONE_LIVELLO;
                break;
            case 1:
                screen = ScreenEnum.SCENE1;
                break;
            case 2:
                screen = ScreenEnum.SCENE6;
                break;
            case 3:
                screen = ScreenEnum.SCENE4;
                break;
            case 4:
                screen = ScreenEnum.SCENE2;
                break;
            case 5:
                screen = ScreenEnum.SCENE3;
                break;
            case 6:
                screen = ScreenEnum.SCENE5;
                break;

            case 7:
                screen = ScreenEnum.SCENE10;
                break;
            case 8:
                screen = ScreenEnum.SCENE9;
                break;
            case 9:
                screen = ScreenEnum.SCENE8;
                break;
            case 10:
                screen = ScreenEnum.SCENE7;
                break;
            case 11:
                screen = ScreenEnum.SCENE15;
                break;
            case 12:
                screen = ScreenEnum.SCENE13;
                break;
            case 13:
                screen = ScreenEnum.SCENE27;
                break;
            case 14:
                screen = ScreenEnum.SCENE12;
                break;
            case 15:
                screen = ScreenEnum.SCENE11;
                break;
            case 16:
                screen = ScreenEnum.SCENE20;
                break;
            case 17:
                screen = ScreenEnum.SCENE14;
                break;
            case 18:
                screen = ScreenEnum.SCENE16;
                break;
            case 19:
                screen = ScreenEnum.SCENE17;
                break;
            case 20:
                screen = ScreenEnum.SCENE21;
                break;
            case 21:
                screen = ScreenEnum.SCENE22;
                break;
            case 22:
                screen = ScreenEnum.SCENE18;
                break;
            case 23:
                screen = ScreenEnum.SCENE19;
                break;
            case 24:
                screen = ScreenEnum.SCENE31;
                break;
            case 25:
                screen = ScreenEnum.SCENE38;
                break;
            case 26:
                screen = ScreenEnum.SCENE24;
                break;
            case 27:
                screen = ScreenEnum.SCENE26;
                break;
            case 28:
                screen = ScreenEnum.SCENE23;
                break;
            case 29:
                screen = ScreenEnum.SCENE25;
                break;
            case 30:
                screen = ScreenEnum.SCENE32;
                break;
            case 31:
                screen = ScreenEnum.SCENE36;
                break;
            case 32:
                screen = ScreenEnum.SCENE29;
                break;
            case 33:
                screen = ScreenEnum.SCENE28;
                break;
            case 34:
                screen = ScreenEnum.SCENE37;
                break;
            case 35:
                screen = ScreenEnum.SCENE30;
                break;
            case 36:
                screen = ScreenEnum.SCENE57;
                break;
            case 37:
                screen = ScreenEnum.SCENE42;
                break;
            case 38:
                screen = ScreenEnum.SCENE39;
                break;
            case 39:
                screen = ScreenEnum.SCENE33;
                break;
            case 40:
                screen = ScreenEnum.SCENE43;
                break;
            case 41:
                screen = ScreenEnum.SCENE34;
                break;
            case 42:
                screen = ScreenEnum.SCENE40;
                break;
            case 43:
                screen = ScreenEnum.SCENE35;
                break;
            case 44:
                screen = ScreenEnum.SCENE41;
                break;
            case 45:
                screen = ScreenEnum.SCENE55;
                break;
            case 46:
                screen = ScreenEnum.SCENE60;
                break;
            case 47:
                screen = ScreenEnum.SCENE50;
                break;
            case 48:
                screen = ScreenEnum.SCENE61;
                break;
            case 49:
                screen = ScreenEnum.SCENE58;
                break;
            case 50:
                screen = ScreenEnum.SCENE54;
                break;
            case 51:
                screen = ScreenEnum.SCENE46;
                break;
            case 52:
                screen = ScreenEnum.SCENE48;
                break;
            case 53:
                screen = ScreenEnum.SCENE44;
                break;
            case 54:
                screen = ScreenEnum.SCENE49;
                break;
            case 55:
                screen = ScreenEnum.SCENE59;
                break;
            case 56:
                screen = ScreenEnum.SCENE52;
                break;
            case 57:
                screen = ScreenEnum.SCENE47;
                break;
            case 58:
                screen = ScreenEnum.SCENE45;
                break;
            case 59:
                screen = ScreenEnum.SCENE51;
                break;
            case 60:
                screen = ScreenEnum.SCENE53;
                break;
            case 61:
                screen = ScreenEnum.SCENE56;
                break;
            case 62:
                screen = ScreenEnum.SCENE62;
                break;

            // Any other number, such as -5 or 70, falls back to SCENE1.
            default:
                screen = ScreenEnum.SCENE1;
                break;

        }
        return screen;

    }

    /**
     * Only raises the stored progress: with a stored 5, num 3 leaves it at 5 and num 7 stores 7.
     */
    public  void setLivello(int num) {
        // This local shadows the ultimoLivello field and is read only from Common.
        int ultimoLivello = Common.getNextLevel();
        if (num > ultimoLivello) {
            Common.setNextLevel(num);
        }
    }

    public void nextLevel(final GameScreen current, int numLivello) {
        nextLevel(current, numLivello, true);
    }

    /**
     * Tracking and progress use the raw number, so level 70 is logged as "Scene70" and stored as
     * progress 70 but opens SCENE62.
     */
    public void nextLevel(final GameScreen current, int numLivello, boolean showAD) {
        MainGame.track("Scene" + numLivello);
        ultimoLivello = numLivello;
        setLivello(numLivello);
        // Clamping keeps out-of-range high levels on the last scene instead of the SCENE1 default.
        if (numLivello > 62) {
            numLivello = 62;
        }
        ScreenEnum screen = getLivelloDaNum(numLivello);

        // With a current screen, show only schedules the switch, so the ad call below runs during
        // the fade.
        show(current, screen);
        // The ad needs a handler, showAD set and a clamped level above 2, so levels 2 and below
        // never show one.
        if (MainGame.commentiDialogHandler != null&&showAD&&numLivello>2)
            MainGame.commentiDialogHandler.showFullPageAD2();
    }

    /**
     * No clamping here: 70 maps to the SCENE1 default, not SCENE62 as in nextLevel.
     */
    public void dispose(int numLivello) {
        ScreenEnum screen = getLivelloDaNum(numLivello);
        dispose(screen);
    }



    /**
     * Always call this method when leaving a screen permanently in order to remove it from memory.
     */
    public void dispose(ScreenEnum screen) {
        // An uncached screen is ignored; a removed screen is rebuilt fresh on its next show.
        if (screens.containsKey(screen.ordinal()))
            screens.remove(screen.ordinal()).dispose();
    }

    /**
     * Disposes every cached screen, then empties the cache so no disposed screen can be shown
     * again.
     */
    public void dispose() {
        for (Screen screen : screens.values()) {
            screen.dispose();
        }
        screens.clear();
        // Clearing the singleton also drops the game reference set by initialize.
        instance = null;
    }
}

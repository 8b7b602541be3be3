/*
 * Maps each of 64 named screens (a home screen, a level-selection screen and SCENE1 to SCENE62) to
 * a factory method that builds a fresh GameScreen of the matching scene class. ScreenManager keys
 * its screen cache by each constant's ordinal and calls getScreenInstance only when that ordinal
 * has no cached entry, so one instance per constant lives until it is disposed. The SCENE numbers
 * do not follow play order: ScreenManager.getLivelloDaNum maps level numbers to these constants
 * through a fixed table, where, for example, level 2 opens SCENE6. Each of SCENE1 to SCENE62 is
 * reached by exactly one level number in that table.
 */
package the.prison_break.prison.castle.escape.scene;

/**
 * Reordering, inserting or removing constants changes their ordinals and so the cache keys
 * ScreenManager uses, though no persisted value in the shown code depends on them.
 */
public enum ScreenEnum {
    /**
     * Reached by level number -1 in ScreenManager.getLivelloDaNum.
     */
    HOME {
        @Override
        protected GameScreen getScreenInstance() {
            // Returns a new object on every call; keeping a single instance is left to the
            // caller's cache.
            return new SceneHome();
        }
    },
    /**
     * Reached by level number 0, the only non-negative number that does not open a SCENE constant.
     */
    SELEZIONE_LIVELLO {
        @Override
        protected GameScreen getScreenInstance() {
            return new SceneSelezioneLivello();
        }
    },
    /**
     * Reached by level 1, and also by any number outside -1..62 that reaches getLivelloDaNum,
     * since its default case picks this constant.
     */
    SCENE1 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene1a();
        }
    },
    /**
     * Opened by level 4, not level 2, in the level table.
     */
    SCENE2 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene2a();
        }
    },
    /**
     * Opened by level 5.
     */
    SCENE3 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene3a();
        }
    },
    /**
     * Opened by level 3.
     */
    SCENE4 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene4a();
        }
    },
    SCENE5 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene5a();
        }
    },
    /**
     * Opened by level 2, the first level after SCENE1.
     */
    SCENE6 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene6a();
        }
    },
    /**
     * Opened by level 10; levels 7 to 10 run through SCENE10, SCENE9, SCENE8 and SCENE7 in that
     * order.
     */
    SCENE7 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene7a();
        }
    },
    SCENE8 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene8a();
        }
    },
    SCENE9 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene9a();
        }
    },
    SCENE10 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene10a();
        }
    },
    SCENE11 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene11a();
        }
    },
    SCENE12 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene12a();
        }
    },
    /**
     * Opened by level 12.
     */
    SCENE13 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene13a();
        }
    },
    SCENE14 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene14a();
        }
    },
    SCENE15 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene15a();
        }
    },
    SCENE16 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene16a();
        }
    },
    SCENE17 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene17a();
        }
    },
    SCENE18 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene18a();
        }
    },
    SCENE19 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene19a();
        }
    },
    SCENE20 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene20a();
        }
    },
    SCENE21 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene21a();
        }
    },
    SCENE22 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene22a();
        }
    },
    SCENE23 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene23a();
        }
    },
    SCENE24 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene24a();
        }
    },
    /**
     * Opened by level 29.
     */
    SCENE25 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene25a();
        }
    },
    SCENE26 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene26a();
        }
    },
    /**
     * Opened by level 13, well before the neighbouring SCENE26 and SCENE28.
     */
    SCENE27 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene27a();
        }
    },
    SCENE28 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene28a();
        }
    },
    SCENE29 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene29a();
        }
    },
    SCENE30 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene30a();
        }
    },
    SCENE31 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene31a();
        }
    },
    SCENE32 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene32a();
        }
    },
    SCENE33 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene33a();
        }
    },
    SCENE34 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene34a();
        }
    },
    SCENE35 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene35a();
        }
    },
    /**
     * Opened by level 31.
     */
    SCENE36 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene36a();
        }
    },
    SCENE37 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene37a();
        }
    },
    SCENE38 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene38a();
        }
    },
    SCENE39 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene39a();
        }
    },
    SCENE40 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene40a();
        }
    },
    SCENE41 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene41a();
        }
    },
    SCENE42 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene42a();
        }
    },
    /**
     * Opened by level 40.
     */
    SCENE43 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene43a();
        }
    },
    SCENE44 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene44a();
        }
    },
    SCENE45 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene45a();
        }
    },
    SCENE46 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene46a();
        }
    },
    SCENE47 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene47a();
        }
    },
    SCENE48 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene48a();
        }
    },
    SCENE49 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene49a();
        }
    },
    /**
     * Opened by level 47.
     */
    SCENE50 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene50a();
        }
    },
    SCENE51 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene51a();
        }
    },
    SCENE52 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene52a();
        }
    },
    SCENE53 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene53a();
        }
    },
    SCENE54 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene54a();
        }
    },
    SCENE55 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene55a();
        }
    },
    /**
     * Opened by level 61, the last level before SCENE62.
     */
    SCENE56 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene56a();
        }
    },
    /**
     * Opened by level 36.
     */
    SCENE57 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene57a();
        }
    },
    SCENE58 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene58a();
        }
    },
    SCENE59 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene59a();
        }
    },
    /**
     * Opened by level 46.
     */
    SCENE60 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene60a();
        }
    },
    SCENE61 {
        @Override
        protected GameScreen getScreenInstance() {
            return new Scene61a();
        }
    },
    /**
     * Opened by level 62, the only constant whose level matches its number apart from SCENE1;
     * ScreenManager.nextLevel clamps any higher level to 62, so those also land here.
     */
    SCENE62 {
        @Override
        protected GameScreen getScreenInstance() {
            // Building the screen here, not in the enum's constructor, delays scene creation until
            // ScreenManager first asks for it.
            return new Scene62a();
        }
    };

    /**
     * Used internally by the ScreenManager to create a new Screen instance if not exists.
     */
    protected abstract GameScreen getScreenInstance();
}

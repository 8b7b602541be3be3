package the.prison_break.prison.castle.escape;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

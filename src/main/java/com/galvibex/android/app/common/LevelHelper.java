package com.galvibex.android.app.common;

/**
 * The older screens' level lookups, on the levels {@link Level} keeps from the last getLevelsAndTiers reply:
 * a level's title (what the profile shows beside the number, and the level-up screen as the trim reached).
 */
public final class LevelHelper {

    private LevelHelper() {}

    /** The title of the level with this number; empty while the levels are not known or it is not among them. */
    public static String getTitle(int level) {
        Level found = Level.Companion.getLevel(level);
        return found != null ? found.getTitle() : "";
    }

    public static String getLevelTitle(int level) {
        return getTitle(level);
    }

    public static String getTrim(int level) {
        return getTitle(level);
    }
}

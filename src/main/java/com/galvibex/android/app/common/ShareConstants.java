package com.galvibex.android.app.common;

/**
 * Texts a battle is shared with; each takes the battle's share link as its one argument.
 */
public final class ShareConstants {

    public static final String[] SHARE_TEXTS = {
            "Join my battle and beat my score! %s",
            "Think you can do better? Play my battle: %s",
            "Three games, one winner. Are you in? %s",
    };

    private ShareConstants() {
    }
}

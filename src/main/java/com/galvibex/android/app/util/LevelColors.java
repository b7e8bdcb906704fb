package com.galvibex.android.app.util;

import com.galvibex.android.app.common.Level;

/**
 * The colour of a player level in the older rows (badges, names, score tints): every ten levels
 * take the next colour of the palette, and the top colour stays from level 60 on.
 */
public final class LevelColors {

    private static final int[] PALETTE = {
            0xFF9E9E9E, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFFF9800, 0xFFF44336, 0xFFFFC107
    };

    private LevelColors() {
    }

    public static int getColor(int level) {
        int index = Math.max(0, level) / 10;
        return PALETTE[Math.min(index, PALETTE.length - 1)];
    }

    /** A level that is not known (null) takes the first colour. */
    public static int getColor(Level level) {
        return getColor(level != null ? level.getLevel() : 0);
    }

    public static int getLevelColor(Level level) {
        return getColor(level);
    }
}

/*
 * Decides which reward type a level unlocks and which rank title a level carries. typeForLevel and
 * rankForLevel map a level number, and the other helpers test a reward type or compare trim URLs.
 */
package com.galvibex.android.app.common;

import androidx.annotation.NonNull;

/**
 * Helper class representing types of reward after rise level
 */
public final class Reward {

    /**
     * The type of reward that user can unlock
     */
    public enum Type {
        LEVEL,
        COVER,
        TRIM,
        COVER_WITH_QUEST_SLOT
    }

    public static boolean isCoverReward(@NonNull final Type award) {
        return award == Type.COVER || award == Type.COVER_WITH_QUEST_SLOT;
    }

    public static boolean hasQuestSlot(@NonNull final Type award) {
        return award == Type.COVER_WITH_QUEST_SLOT;
    }

    /**
     * Levels 5, 10, 15 and 20 give TRIM, levels 9 and 14 give COVER_WITH_QUEST_SLOT, and every
     * other level from 2 to 19 gives COVER. Level 1, zero, negatives and anything above 20 all
     * give LEVEL.
     */
    public static Type typeForLevel(final int level) {
        Type type;
        switch (level) {
            case 1:
                type = Type.LEVEL;
                break;
            case 5:
            case 10:
            case 15:
            case 20:
                type = Type.TRIM;
                break;
            case 9:
            case 14:
                type = Type.COVER_WITH_QUEST_SLOT;
                break;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
            case 16:
            case 17:
            case 18:
            case 19:
                type = Type.COVER;
                break;
            default:
                type = Type.LEVEL;
                break;
        }
        return type;
    }

    /**
     * A null new URL never counts as a change. A null existing URL with a non-null new one does,
     * and otherwise the URLs must differ ignoring case, so "A.png" against "a.png" is false.
     */
    public static boolean isTrimChanged(final String existingTrimUrl, final String trimUrl) {
        return trimUrl != null && (existingTrimUrl == null || !existingTrimUrl.equalsIgnoreCase(trimUrl));
    }

    /**
     * Ranks go in bands of five: below 5 is Rookie (negatives too), 5–9 Gamer, 10–14 Pro, 15–19
     * Expert, and 20 or more Master.
     */
    public static String rankForLevel(final int level) {
        return level < 5 ? "Rookie" : (level >= 5 && level < 10) ? "Gamer" :
            (level >= 10 && level < 15) ? "Pro" : (level >= 15 && level < 20) ? "Expert" : "Master";
    }
}

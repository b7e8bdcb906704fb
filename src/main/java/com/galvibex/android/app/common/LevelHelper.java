package com.galvibex.android.app.common;

/**
 * The older screens' level lookups, on the levels {@link Level} keeps from the last getLevelsAndTiers reply:
 * a level's title (what the profile shows beside the number, and the level-up screen as the trim reached).
 */
public final class LevelHelper {

    private final Reward.Type reward;

    /** What reaching this level unlocks (Reward.typeForLevel): a cover, a cover with a quest slot, or a badge trim. */
    public LevelHelper(int level) {
        reward = Reward.typeForLevel(level);
        this.level = level;
    }

    public boolean isCoverUnlock() {
        return reward == Reward.Type.COVER;
    }

    /** The cover that also opens a quest slot. */
    public boolean isSpecialCoverUnlock() {
        return reward == Reward.Type.COVER_WITH_QUEST_SLOT;
    }

    public boolean isTrimUnlock() {
        return reward == Reward.Type.TRIM;
    }

    private final int level;

    // What the older level-up reward screen reveals for a gained level
    /** A trim level hands out the badge of the new rank. */
    public boolean hasBadge() {
        return isTrimUnlock();
    }

    /** A new rank (a trim level) also adds a battle energy slot. */
    public boolean hasBattleEnergy() {
        return isTrimUnlock();
    }

    public boolean hasQuestSlot() {
        return Reward.hasQuestSlot(reward);
    }

    public boolean hasCover() {
        return Reward.isCoverReward(reward);
    }

    /** The tickets the level's reward gives (getLevelsAndTiers), 0 while the level is not known. */
    public int getCoins() {
        Level found = Level.Companion.getLevel(level);
        return found != null ? found.getReward().getTickets() : 0;
    }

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

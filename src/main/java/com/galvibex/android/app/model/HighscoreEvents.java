/*
 * Groups the level, tier, level title and experience change events behind getters only, and any
 * event not filled in stays null.
 */
package com.galvibex.android.app.model;

public class HighscoreEvents {

    private LevelEvent level;

    private TierEvent tier;

    private LevelTitleEvent levelTitle;

    private ExpEvent experience;

    public LevelEvent getLevel() {
        return level;
    }

    public TierEvent getTier() {
        return tier;
    }

    public LevelTitleEvent getLevelTitle() {
        return levelTitle;
    }

    public ExpEvent getExperience() {
        return experience;
    }

}

/*
 * Gson target for an achievements response. Each field is filled from the JSON key named in its
 * SerializedName, and the getters return the stored objects unchanged.
 */
package com.galvibex.android.app.model;

import com.galvibex.android.app.common.Level;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Achievements {
    @SerializedName("quests")
    private Quests questsResult;
    @SerializedName("tiers")
    private List<TierResult> tiers = new ArrayList<>();
    @SerializedName("level")
    private Level level;
    @SerializedName("level_title")
    private LevelTitle levelTitle;
    @SerializedName("exp_points")
    private ExpPoints expPoints;
    @SerializedName("quest_slots")
    private QuestSlots questSlots;

    public Quests getQuestsResult() {
        return questsResult;
    }

    public List<TierResult> getTiers() {
        return tiers;
    }

    public Level getLevel() {
        return level;
    }

    public LevelTitle getLevelTitle() {
        return levelTitle;
    }

    public ExpPoints getExpPoints() {
        return expPoints;
    }

    public QuestSlots getQuestSlots() {
        return questSlots;
    }
}

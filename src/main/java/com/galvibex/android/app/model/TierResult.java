/*
 * Gson target for a tier change in one game: old and new tier from the keys old and new, the game,
 * and the experience result under exp.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class TierResult {
    @SerializedName("old")
    private int oldTier;

    @SerializedName("new")
    private int newTier;

    @SerializedName("game")
    private Game game;

    @SerializedName("exp")
    private ExpResult expReward;

    public int getOldTier() {
        return oldTier;
    }

    public int getNewTier() {
        return newTier;
    }

    public Game getGame() {
        return game;
    }

    public ExpResult getExpResult() {
        return expReward;
    }

    public int getExpReward() {
        // Delegates to the ExpResult read from exp; without that key expReward is null and this
        // call throws NullPointerException.
        return expReward.getExpReward();
    }
}

/*
 * Experience before and after an event, mapped from the JSON keys "old" and "new", with the gain
 * derived from the two.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class ExpResult {
    @SerializedName("old")
    private int oldExp;
    @SerializedName("new")
    private int newExp;

    public int getOldExp() {
        return oldExp;
    }

    public int getNewExp() {
        return newExp;
    }

    public int getExpReward() {
        // With old 120 and new 150 this returns 30. It is negative if new is below old, and 0 when
        // both keys are missing.
        return newExp - oldExp;
    }
}

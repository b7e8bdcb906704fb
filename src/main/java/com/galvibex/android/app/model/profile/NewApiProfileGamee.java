/*
 * Gson-mapped, read-only section of the API profile with play statistics (gameplay and
 * completed-mission counts, level, experience) plus a referral code and share URL. No setters
 * exist, so values come only from deserialization. Missing numbers stay 0 and missing strings stay
 * null.
 */
package com.galvibex.android.app.model.profile;

import com.google.gson.annotations.SerializedName;

public class NewApiProfileGamee {

    @SerializedName("gameplays")
    private int gameplays;

    @SerializedName("completedMissions")
    private int completedMissions;

    @SerializedName("level")
    private int level;

    /**
     * Stored under the exp key but exposed through getExperience.
     */
    @SerializedName("exp")
    private int experience;

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("shareUrl")
    private String shareUrl;

    public int getCompletedMissions() {
        return completedMissions;
    }

    public int getExperience() {
        return experience;
    }

    public int getGameplays() {
        return gameplays;
    }

    public int getLevel() {
        return level;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}

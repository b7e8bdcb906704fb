/*
 * Gson model of a profile's game statistics and referral data. Absent numeric keys leave 0 and
 * absent strings leave null.
 */
package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

public class NewApiProfileGamee {

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("shareUrl")
    private String shareUrl;

    /**
     * The JSON key is "exp" while the field and getter use experience.
     */
    @SerializedName("exp")
    private int experience;

    @SerializedName("level")
    private int level;

    @SerializedName("gameplays")
    private int gameplays;

    @SerializedName("completedMissions")
    private int completedMissions;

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

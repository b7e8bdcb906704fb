package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Application configuration class.
 */
public class AppConfig implements Serializable {

    /**
     * AppConfig application configuration
     */
    private static AppConfig sAppConfig;

    /**
     * Signup section
     */
    @SerializedName("signup")
    private SignUpResult signUp;

    /**
     * Mixpanel game start flag
     */
    @SerializedName("mixpanel_game_start")
    private boolean mixPanelGameStart;

    /**
     * These flags default to false when their key is missing from the JSON.
     */
    @SerializedName("android_samsung_promo")
    private boolean isSamsungPromoEnabled;

    /**
     * Starts as an empty GroupInvite so lookups work when the key is absent. An explicit JSON null
     * still replaces it, and only isGroupInviteEnabled checks for that.
     */
    @SerializedName("group_invite")
    private GroupInvite groupInvite = new GroupInvite();

    @SerializedName("new_fb_friends")
    private boolean isNewFacebookFriends;

    @SerializedName("new_tw_friends")
    private boolean isNewTwitterFriends;

    // region config

    /**
     * Number of SMS invites, 10 when there is no signup section.
     *
     * @return int number
     */
    public int getSmsInviteCount() {
        return signUp != null ? signUp.getSmsInviteCount() : 10;
    }

    /**
     * Mixpanel game start flag.
     *
     * @return True if yes
     */
    public boolean isMixPanelGameStart() {
        return mixPanelGameStart;
    }

    /**
     * Use in group invites
     *
     * @return Number
     */
    public int getInviteEmailsCount() {
        return groupInvite.getEmailCount();
    }

    /**
     * Use in group invites
     *
     * @return Number
     */
    public int getInviteSMSCount() {
        return groupInvite.getSmsCount();
    }

    /**
     * Check if the country code is in the list of allowed group invite country codes.
     *
     * @param countryId Country code
     * @return True if allowed.
     */
    public boolean isGroupInviteEnabledInCountry(String countryId) {
        // Assumes groupInvite and its country list are non-null. Matching ignores case, so "us"
        // matches "US". A null countryId never matches.
        for (String country: groupInvite.getCountries()) {
            if (country.equalsIgnoreCase(countryId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * If group invite is enabled.
     *
     * @return True if enabled.
     */
    public boolean isGroupInviteEnabled() {
        // A null groupInvite reads as disabled rather than failing.
        return groupInvite != null && groupInvite.isEnabled();
    }

    // endregion config

    // region generic

    /**
     * Set the app config
     *
     * @param appConfig AppConfig
     */
    public static void setAppConfig(AppConfig appConfig) {
        // This is static, so it is shared across the process and not written when an AppConfig is
        // serialized. getAppConfig returns null until this is called.
        sAppConfig = appConfig;
    }

    /**
     * Getter for app configuration
     *
     * @return AppConfig
     */
    public static AppConfig getAppConfig() {
        return sAppConfig;
    }

    /**
     * Get the group invite
     *
     * @return GroupInvite
     */
    public GroupInvite getGroupInvite() {
        return groupInvite;
    }

    /**
     * If Samsung promo is enabled.
     *
     * @return True if enabled.
     */
    public boolean isSamsungPromoEnabled() {
        return isSamsungPromoEnabled;
    }

    public boolean isNewFacebookFriends() {
        return isNewFacebookFriends;
    }

    public boolean isNewTwitterFriends() {
        return isNewTwitterFriends;
    }


    // endregion generic
}

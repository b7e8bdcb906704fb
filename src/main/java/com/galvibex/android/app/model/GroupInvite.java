package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hold information about group invites.
 */
public class GroupInvite implements Serializable {

    /**
     * If invites are enabled
     */
    @SerializedName("enabled")
    private boolean isEnabled;

    /**
     * List of country codes where invites are allowed
     */
    @SerializedName("countries")
    private List<String> countries = new ArrayList<>();

    /**
     * Number of SMS invites.
     */
    @SerializedName("sms_count")
    private int smsCount;

    /**
     * Number of email invites.
     */
    @SerializedName("email_count")
    private int emailCount;

    /**
     * If invites are enabled.
     *
     * @return True if enabled.
     */
    public boolean isEnabled() {
        // False unless the JSON sets it to true.
        return isEnabled;
    }

    /**
     * Get the list of country codes.
     *
     * @return List of country codes.
     */
    public List<String> getCountries() {
        // Returns the live list, not a copy. It starts empty, so if the key is absent no country
        // is allowed.
        return countries;
    }

    /**
     * Get the SMS count.
     *
     * @return Number of SMS invites.
     */
    public int getSmsCount() {
        // Both counts default to 0 when their keys are missing.
        return smsCount;
    }

    /**
     * Get the email count.
     *
     * @return Number of email invites.
     */
    public int getEmailCount() {
        return emailCount;
    }
}

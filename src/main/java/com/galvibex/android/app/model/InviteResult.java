/*
 * Holds the outcome of an invite call for each channel (email, SMS, Facebook and Twitter), each as
 * an InviteResultData read by Gson. A channel missing from the JSON makes its getter return null.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteResult implements Serializable {

    @SerializedName("email")
    private InviteResultData email;

    @SerializedName("sms")
    private InviteResultData sms;

    @SerializedName("facebook")
    private InviteResultData facebook;

    @SerializedName("twitter")
    private InviteResultData twitter;


    public InviteResultData getEmail() {
        return email;
    }


    public InviteResultData getSms() {
        return sms;
    }


    public InviteResultData getFacebook() {
        return facebook;
    }

    public InviteResultData getTwitter() {
        return twitter;
    }
}

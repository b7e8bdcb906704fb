/*
 * Holds three flags for one invite channel, sent, ignored and failed, read by Gson. A key absent
 * from the JSON leaves its flag false.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteResultData implements Serializable {

    @SerializedName("sent")
    private boolean isSent;

    @SerializedName("ignored")
    private boolean isIgnored;

    @SerializedName("failed")
    private boolean isFailed;

    public boolean isSent() {
        return isSent;
    }

    public boolean isIgnored() {
        return isIgnored;
    }

    public boolean isFailed() {
        return isFailed;
    }
}

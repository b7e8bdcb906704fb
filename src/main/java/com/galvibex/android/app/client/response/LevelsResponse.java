/*
 * Gson target for a levels reply whose "result" array becomes a list of Level objects; the
 * envelope fields are filled in but have no getter, and getLevels returns null when "result" is
 * absent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.common.Level;
import com.google.gson.annotations.SerializedName;

public class LevelsResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("service")
    private String service;

    @SerializedName("version")
    private String version;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("checksum")
    private String checksum;

    @SerializedName("result")
    private java.util.List<Level> levels;

    public java.util.List<Level> getLevels() {
        return levels;
    }
}

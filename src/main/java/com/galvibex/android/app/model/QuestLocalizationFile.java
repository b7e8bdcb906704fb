/*
 * Holds a quest localization file's status and url as read from JSON. There are no setters.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class QuestLocalizationFile {

    @SerializedName("status")
    private String status;

    @SerializedName("url")
    private String url;

    public String getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

}

/*
 * Gson target for an upload reply, holding the address given in the JSON key url.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class UploadFileResult {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}

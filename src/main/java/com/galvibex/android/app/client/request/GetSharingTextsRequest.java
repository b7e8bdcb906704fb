package com.galvibex.android.app.client.request;

import com.galvibex.android.app.util.AppUtils;
import com.google.gson.annotations.SerializedName;

public class GetSharingTextsRequest {

    @SerializedName("language")
    private String mLanguage;

    /**
     * Uses the app language, lowercased; the other constructor sends its argument unchanged.
     */
    public GetSharingTextsRequest() {
        mLanguage = AppUtils.getLanguage().toLowerCase();
    }

    public GetSharingTextsRequest(String language) {
        mLanguage = language;
    }
}

/*
 * Asks for sharing texts in one language and sends itself through ApiService.getSharingTexts as a
 * LegacyRequest.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.util.AppUtils;
import com.google.gson.annotations.SerializedName;

public class GetSharingTextsRequest implements com.galvibex.android.app.client.LegacyRequest<com.galvibex.android.app.client.response.GetSharingTextsResponse> {

    @SerializedName("language")
    private String mLanguage;

    public GetSharingTextsRequest() {
        // The default takes the app language from AppUtils and lowercases it, while the other
        // constructor stores its argument as given, without lowercasing.
        mLanguage = AppUtils.getLanguage().toLowerCase();
    }

    public GetSharingTextsRequest(String language) {
        mLanguage = language;
    }

    @Override
    public io.reactivex.Observable<com.galvibex.android.app.client.response.GetSharingTextsResponse> send(com.galvibex.android.app.client.ApiService api) {
        return api.getSharingTexts(this);
    }
}

/*
 * Binds the "result" array to SharingText objects and exposes it as a concrete ArrayList. The
 * constructor's empty list keeps the getter non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.SharingText;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSharingTextsResponse extends BaseResponse {
    @SerializedName("result")
    private ArrayList<SharingText> sharingTexts;

    public GetSharingTextsResponse() {
        sharingTexts = new ArrayList<>();
    }

    public ArrayList<SharingText> getSharingTexts() {
        return sharingTexts;
    }
}

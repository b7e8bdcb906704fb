/*
 * Binds the "result" array of feed emotions to Profile objects. The constructor's empty list keeps
 * getResult non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFeedEmotionsResponse extends BaseResponse {

    @SerializedName("result")
    private List<Profile> result;

    public GetFeedEmotionsResponse() {
        result = new ArrayList<>();
    }

    public List<Profile> getResult() {
        return result;
    }
}

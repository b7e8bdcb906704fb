/*
 * Maps the reply's "result" array to a list of integers; because the list starts empty, a missing
 * key yields an empty list instead of null.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetScoreV2Response extends BaseResponse {

    @SerializedName("result")
    private List<Integer> stories = new ArrayList<>();

    public List<Integer> getStories() {
        return stories;
    }
}

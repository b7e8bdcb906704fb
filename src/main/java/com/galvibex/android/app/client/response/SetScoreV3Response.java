/*
 * Reads a list of StoryResult from the reply's result; the list starts empty and the getter
 * returns it directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.StoryResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetScoreV3Response extends BaseResponse {

    @SerializedName("result")
    private List<StoryResult> result = new ArrayList<>();

    public List<StoryResult> getResult() {
        return result;
    }

}

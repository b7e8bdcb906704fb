/*
 * Binds the "result" array to Cover objects. The constructor's empty list keeps getCovers non-null
 * when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Cover;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetProfileCoversResponse extends BaseResponse {
    @SerializedName("result")
    private List<Cover> covers;

    public GetProfileCoversResponse() {
        covers = new ArrayList<>();
    }

    public List<Cover> getCovers() {
        return covers;
    }
}

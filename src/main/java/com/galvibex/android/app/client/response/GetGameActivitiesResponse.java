/*
 * Reads a list of Score entries from the reply's result; it starts empty, and the getter hands
 * back that same list.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Score;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetGameActivitiesResponse extends BaseResponse {
    @SerializedName("result")
    private List<Score> activities = new ArrayList<>();

    public List<Score> getActivities() {
        return activities;
    }
}

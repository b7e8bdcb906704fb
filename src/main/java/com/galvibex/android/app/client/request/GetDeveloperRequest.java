/*
 * Carries a single developer id, as the JSON field id, to fetch that one developer.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to get single developer.
 */
public class GetDeveloperRequest {


    @SerializedName("id")
    private int mDeveloperId;

    public GetDeveloperRequest(int developerId) {
        mDeveloperId = developerId;
    }
}

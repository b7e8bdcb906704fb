package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to follow developer.
 */
public class FollowDeveloperRequest {


    @SerializedName("developer_id")
    private final int mId;

    /**
     * Primitive int, so developer_id is always present in the JSON.
     */
    public FollowDeveloperRequest(int id) {
        mId = id;
    }
}

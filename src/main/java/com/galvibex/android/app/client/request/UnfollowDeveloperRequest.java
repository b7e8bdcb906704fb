package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class UnfollowDeveloperRequest {

    /**
     * Final: set once in the constructor and always sent as developer_id.
     */
    @SerializedName("developer_id")
    private final int mId;

    public UnfollowDeveloperRequest(int id) {
        mId = id;
    }
}

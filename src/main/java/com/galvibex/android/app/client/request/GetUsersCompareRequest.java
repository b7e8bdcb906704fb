package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetUsersCompareRequest {

    @SerializedName("user1_id")
    private Integer mUserId1;

    @SerializedName("user2_id")
    private Integer mUserId2;

    /**
     * Sent as 1 on every request; no constructor changes it.
     */
    @SerializedName("unplayed_games")
    private Integer mUnplayedGames = 1;

    public GetUsersCompareRequest(int userId2) {
        mUserId2 = userId2;
    }
}

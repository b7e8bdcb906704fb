package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetRankingsRequest {

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("game_id")
    private Integer mGameId;

    @SerializedName("country_id")
    private String mCountryId;

    @SerializedName("friends_only")
    private Integer mFriendsOnly;

    /**
     * Only user_id is set here; the other fields stay null and are omitted.
     */
    public GetRankingsRequest(int userId) {
        this.mUserId = userId;
    }
}

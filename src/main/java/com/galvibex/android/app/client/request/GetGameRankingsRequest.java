/*
 * Parameters for a game's rankings, with constructors for a user plus friends filter, a country,
 * or friends with paging. Unset boxed fields stay null, but user_id is a primitive int and so is 0
 * whenever the constructor takes no user.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetGameRankingsRequest {

    @SerializedName("game_id")
    private int mGameId;

    @SerializedName("user_id")
    private int mUserId;

    @SerializedName("friends_only")
    private Integer mFriendsOnly;

    @SerializedName("country_id")
    private String mCountryId;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    public GetGameRankingsRequest(int gameId) {
        mGameId = gameId;
    }

    public GetGameRankingsRequest(int gameId, int userId, boolean friendsOnly) {
        mGameId = gameId;
        mUserId = userId;
        // friends_only is stored as 1 or 0 rather than a boolean, e.g. true becomes 1.
        mFriendsOnly = friendsOnly ? 1 : 0;
    }

    public GetGameRankingsRequest(int gameId, String countryId) {
        mGameId = gameId;
        mCountryId = countryId;
    }

    public GetGameRankingsRequest(int gameId, boolean friendsOnly) {
        mGameId = gameId;
        mFriendsOnly = friendsOnly ? 1 : 0;
    }

    public GetGameRankingsRequest(int gameId, boolean friendsOnly, int limit, int offset) {
        mGameId = gameId;
        mFriendsOnly = friendsOnly ? 1 : 0;
        mLimit = limit;
        mOffset = offset;
    }
}

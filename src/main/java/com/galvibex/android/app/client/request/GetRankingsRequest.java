/*
 * Carries the query for one user's rankings and sends itself through ApiService.getRankings as a
 * LegacyRequest.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetRankingsResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class GetRankingsRequest implements LegacyRequest<GetRankingsResponse> {

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("game_id")
    private Integer mGameId;

    @SerializedName("country_id")
    private String mCountryId;

    @SerializedName("friends_only")
    private Integer mFriendsOnly;

    /**
     * Only user_id is set: nothing here assigns game_id, country_id or friends_only, so those
     * private fields are always null.
     */
    public GetRankingsRequest(int userId) {
        this.mUserId = userId;
    }

    // A user's rankings (UserRankingsActivity) go through the old REST client.
    @Override
    public Observable<GetRankingsResponse> send(ApiService api) {
        return api.getRankings(this);
    }
}

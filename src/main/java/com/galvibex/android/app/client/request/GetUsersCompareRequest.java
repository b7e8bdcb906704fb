/*
 * Carries the users to compare plus an unplayed_games flag and sends them through
 * ApiService.getUsersCompare.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetUsersCompareResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

// An old REST request (compare-users), as the comparison screen runs it through its request manager
public class GetUsersCompareRequest implements LegacyRequest<GetUsersCompareResponse> {

    @SerializedName("user1_id")
    private Integer mUserId1;

    @SerializedName("user2_id")
    private Integer mUserId2;

    /**
     * Starts at 1 and nothing here changes it, so every request has unplayed_games set to 1.
     */
    @SerializedName("unplayed_games")
    private Integer mUnplayedGames = 1;

    /**
     * Only the second user id is set; user1_id stays null.
     */
    public GetUsersCompareRequest(int userId2) {
        mUserId2 = userId2;
    }

    @Override
    public Observable<GetUsersCompareResponse> send(ApiService api) {
        return api.getUsersCompare(this);
    }
}

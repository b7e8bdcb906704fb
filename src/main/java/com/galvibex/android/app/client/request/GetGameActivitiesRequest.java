package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetGameActivitiesResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The old REST client's activities of a game or of a user (the scores posted there or by them); the flag says
 * which the id names, as GetStoriesRequest takes it.
 */
public class GetGameActivitiesRequest implements LegacyRequest<GetGameActivitiesResponse> {

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("game_id")
    private Integer gameId;

    public GetGameActivitiesRequest(int targetId, boolean isGame) {
        if (isGame) {
            gameId = targetId;
        } else {
            userId = targetId;
        }
    }

    @Override
    public Observable<GetGameActivitiesResponse> send(ApiService api) {
        return api.getGameActivities(this);
    }
}

package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.ChallengeUsersResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.reactivex.Observable;

/**
 * Challenges users to beat the user's score in a game (challenge-users), with a message: the
 * given users, or all the user's followers when all is true (then no list is sent).
 */
public class ChallengeUsersRequest implements LegacyRequest<ChallengeUsersResponse> {

    @SerializedName("game_id")
    private final int gameId;

    @SerializedName("message")
    private final String message;

    @SerializedName("users")
    private final List<Integer> users;

    @SerializedName("all")
    private final Boolean all;

    public ChallengeUsersRequest(int gameId, String message, List<Integer> users, Boolean all) {
        this.gameId = gameId;
        this.message = message;
        this.users = users;
        this.all = all;
    }

    @Override
    public Observable<ChallengeUsersResponse> send(ApiService api) {
        return api.challengeUsers(this);
    }
}

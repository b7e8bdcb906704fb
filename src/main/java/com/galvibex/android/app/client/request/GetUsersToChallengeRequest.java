package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetUsersToChallengeResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The users the user may challenge (find-users-to-challenge), those whose name holds the search
 * phrase when one is given (null: no search).
 */
public class GetUsersToChallengeRequest implements LegacyRequest<GetUsersToChallengeResponse> {

    @SerializedName("search")
    private final String search;

    public GetUsersToChallengeRequest(String search) {
        this.search = search;
    }

    @Override
    public Observable<GetUsersToChallengeResponse> send(ApiService api) {
        return api.getUsersToChallenge(this);
    }
}

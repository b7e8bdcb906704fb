package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.InviteResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Records on the server that the user invited a Twitter friend (by the friend's Twitter id), after the
 * invite tweet went out; the reply tells whether the Twitter invite counts as sent.
 */
public class InviteFriendRequest implements LegacyRequest<InviteResponse> {

    @SerializedName("twitter_uid")
    private final String twitterUid;

    public InviteFriendRequest(String twitterUid) {
        this.twitterUid = twitterUid;
    }

    @Override
    public Observable<InviteResponse> send(ApiService api) {
        return api.inviteUser(this);
    }
}

/*
 * Names the user to follow as user_id and, from the two-argument constructor, a source tag; send
 * posts this object through ApiService.followUser.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.FollowUserResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Follows a user.
 */
public class FollowUserRequest implements LegacyRequest<FollowUserResponse> {

    @SerializedName("user_id")
    private final int id;

    /**
     * The one-argument form never assigns source, so it stays null and only the id is given.
     */
    public FollowUserRequest(int id) {
        this.id = id;
    }

    // The Twitter friends screen also names where the follow came from ("friends")
    @SerializedName("source")
    private String source;

    /**
     * The source field can't be final, because the one-argument constructor leaves it unassigned.
     */
    public FollowUserRequest(int id, String source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public Observable<FollowUserResponse> send(ApiService api) {
        return api.followUser(this);
    }
}

/*
 * Wraps the id of the user to stop following, and send passes the object to
 * ApiService.unfollowUser, whose Observable carries the UnfollowUserResponse.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.UnfollowUserResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Stops following a user.
 */
public class UnfollowUserRequest implements LegacyRequest<UnfollowUserResponse> {

    /**
     * The Java field is named id, but the body key is user_id.
     */
    @SerializedName("user_id")
    private final int id;

    public UnfollowUserRequest(int id) {
        this.id = id;
    }

    @Override
    public Observable<UnfollowUserResponse> send(ApiService api) {
        return api.unfollowUser(this);
    }
}

/*
 * Sends one feed post id, written under the feed_id key from the field named id; send posts this
 * object through ApiService.getLikes to get the users who liked it.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetLikesResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The users who liked a feed post.
 */
public class GetLikesRequest implements LegacyRequest<GetLikesResponse> {

    @SerializedName("feed_id")
    private final int id;

    public GetLikesRequest(int id) {
        this.id = id;
    }

    @Override
    public Observable<GetLikesResponse> send(ApiService api) {
        return api.getLikes(this);
    }
}

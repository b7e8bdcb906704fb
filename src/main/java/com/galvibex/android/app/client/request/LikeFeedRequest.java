package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.LikeFeedResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The old REST client's like of a feed item (a score story), by its id (ApiService.likeFeed).
 */
public class LikeFeedRequest implements LegacyRequest<LikeFeedResponse> {

    @SerializedName("feed_id")
    private final int feedId;

    public LikeFeedRequest(int feedId) {
        this.feedId = feedId;
    }

    @Override
    public Observable<LikeFeedResponse> send(ApiService api) {
        return api.likeFeed(this);
    }
}

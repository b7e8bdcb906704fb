package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.UnlikeFeedResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The old REST client's withdrawal of a like of a feed item (a score story), by its id (ApiService.unlikeFeed).
 */
public class UnlikeFeedRequest implements LegacyRequest<UnlikeFeedResponse> {

    @SerializedName("feed_id")
    private final int feedId;

    public UnlikeFeedRequest(int feedId) {
        this.feedId = feedId;
    }

    @Override
    public Observable<UnlikeFeedResponse> send(ApiService api) {
        return api.unlikeFeed(this);
    }
}

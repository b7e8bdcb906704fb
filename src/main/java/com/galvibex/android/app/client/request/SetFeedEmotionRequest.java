/*
 * Sets an emotion value on one feed item by sending both ints through ApiService.setFeedEmotion as
 * a LegacyRequest.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class SetFeedEmotionRequest implements LegacyRequest<SetFeedEmotionResponse> {

    @SerializedName("feed_id")
    private int mFeedId;

    /**
     * Stored as a plain int code; this class does no range check, so any value passed in is sent.
     */
    @SerializedName("emotion")
    private int mEmotion;

    public SetFeedEmotionRequest(int feedId, int emotion) {
        mFeedId = feedId;
        mEmotion = emotion;
    }

    // The older user stories screen sends it through the old REST client.
    @Override
    public Observable<SetFeedEmotionResponse> send(ApiService api) {
        return api.setFeedEmotion(this);
    }
}

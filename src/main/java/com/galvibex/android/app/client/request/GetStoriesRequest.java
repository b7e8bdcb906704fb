/*
 * Carries a paged stories query aimed at either a user or a game and sends itself through
 * ApiService.getStories as a LegacyRequest.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetStoriesResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class GetStoriesRequest implements LegacyRequest<GetStoriesResponse> {

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("game_id")
    private Integer mGameId;

    @SerializedName("feed_type")
    private Integer mFeedType;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    /**
     * A feed type value callers can pass as feedType; the constructor accepts any int.
     */
    public static final int FEED_TYPE_STORIES = 3;

    /**
     * isGame decides which id field gets targetId and leaves the other null, e.g. (12, true, 3,
     * 20, 0) sets game_id 12 with user_id unset. targetId is boxed, so a null id leaves both ids
     * null.
     */
    public GetStoriesRequest(Integer targetId, boolean isGame, int feedType, int limit, int offset) {
        if (isGame) {
            mGameId = targetId;
        } else {
            mUserId = targetId;
        }
        mFeedType = feedType;
        mLimit = limit;
        mOffset = offset;
    }

    // The older user stories screen sends it through the old REST client.
    @Override
    public Observable<GetStoriesResponse> send(ApiService api) {
        return api.getStories(this);
    }
}

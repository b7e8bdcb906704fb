/*
 * Parameters for fetching one game's details, optionally tied to a story id.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetGameDetailsRequest {

    @SerializedName("id")
    private int mGameId;

    @SerializedName("story_id")
    private Integer mStoryId;

    public GetGameDetailsRequest(int gameId) {
        mGameId = gameId;
    }

    public GetGameDetailsRequest(int gameId, int storyId) {
        mGameId = gameId;
        // -1 means no story and maps to null, e.g. (5, -1) sets only id 5.
        mStoryId = storyId == -1 ? null : storyId;
    }
}

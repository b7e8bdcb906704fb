/*
 * Reads a list of Feed entries from the reply; the list starts empty and the getter returns it
 * directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.feed.Feed;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFeedResponse extends BaseResponse {

    @SerializedName("result")
    private List<Feed> feeds = new ArrayList<>();

    public List<Feed> getFeeds() {
        return feeds;
    }
}

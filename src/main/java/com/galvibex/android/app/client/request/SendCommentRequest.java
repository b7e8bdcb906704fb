/*
 * Pairs a feed item id with comment text; the id goes out under feed_id, not id.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class SendCommentRequest {

    @SerializedName("feed_id")
    private int mId;

    @SerializedName("text")
    private String mText;

    public SendCommentRequest(int id, String text) {
        mId = id;
        mText = text;
    }
}

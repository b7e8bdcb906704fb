/*
 * Parameters for a paged game search by phrase; limit and offset are primitive ints, so they
 * always hold a value and are never null.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetGamesRequest {
    @SerializedName("phrase")
    private String phrase;

    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
    private int offset;

    public GetGamesRequest(String phrase, int limit, int offset) {
        this.phrase = phrase;
        this.limit = limit;
        this.offset = offset;
    }
}

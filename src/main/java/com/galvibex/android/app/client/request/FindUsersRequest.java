package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to find users.
 */
public class FindUsersRequest {

    @SerializedName("search")
    private String mSearch;

    @SerializedName("masters")
    private Integer mMasters;

    @SerializedName("suggestions")
    private Integer mSuggestions;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    /**
     * suggestions is sent as 1 or 0, while masters stays null and is omitted.
     */
    public FindUsersRequest(boolean suggestions, int limit, int offset) {
        this.mSuggestions = suggestions ? 1 : 0;
        this.mLimit = limit;
        this.mOffset = offset;
    }

    /**
     * The game id is sent under masters. suggestions and search stay unset.
     */
    public FindUsersRequest(int gameId, int limit, int offset) {
        this.mMasters = gameId;
        this.mLimit = limit;
        this.mOffset = offset;
    }


}

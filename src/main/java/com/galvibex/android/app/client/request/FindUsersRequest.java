/*
 * Describes a user search in one of two modes chosen by the constructor: suggested users, or the
 * masters of one game, either of them optionally paged by limit and offset. Fields a constructor
 * does not set stay null.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.FindUsersResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Request to find users.
 */
public class FindUsersRequest implements LegacyRequest<FindUsersResponse> {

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
     * The suggestions list as a whole: no limit or offset is sent (the suggestions screen's form).
     */
    public FindUsersRequest(boolean suggestions) {
        // false still sends suggestions=0 rather than leaving the field unset.
        this.mSuggestions = suggestions ? 1 : 0;
    }

    public FindUsersRequest(boolean suggestions, int limit, int offset) {
        this.mSuggestions = suggestions ? 1 : 0;
        this.mLimit = limit;
        this.mOffset = offset;
    }

    /**
     * The game id goes into the masters field; suggestions stays null in this form.
     */
    public FindUsersRequest(int gameId, int limit, int offset) {
        this.mMasters = gameId;
        this.mLimit = limit;
        this.mOffset = offset;
    }



    @Override
    public Observable<FindUsersResponse> send(ApiService api) {
        return api.findUsers(this);
    }
}

/*
 * Carries a friends query (a list of type values, an optional search string and limit/offset) and
 * sends itself through ApiService.getFriends as a LegacyRequest.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFriendsRequest implements com.galvibex.android.app.client.LegacyRequest<com.galvibex.android.app.client.response.GetFriendsResponse> {

    @SerializedName("search")
    private String mSearch;

    @SerializedName("type")
    private List<String> mType;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    /**
     * No constructor sets mLimit or mOffset, so they stay null; the caller's list reference is
     * kept, so later changes to that list show up in the request.
     */
    public GetFriendsRequest(List<String> types) {
        mType = types;
    }

    /**
     * Search stays null when the one-argument constructor is used.
     */
    public GetFriendsRequest(List<String> types, String search) {
        mType = types;
        mSearch = search;
    }

    // The Twitter friends screen sends it through the old REST request manager
    @Override
    public io.reactivex.Observable<com.galvibex.android.app.client.response.GetFriendsResponse> send(com.galvibex.android.app.client.ApiService api) {
        return api.getFriends(this);
    }
}

/*
 * Asks for followers of either a user or a developer: the boolean picks which id field is filled,
 * and the developer case also sets mode to "developers". The type field is always "followers". For
 * example, (7, true, 20, 40) sends developer_id 7, mode developers, limit 20 and offset 40, with
 * user_id left null.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to get followers of a user or a developer.
 */
public class GetFollowersRequest implements com.galvibex.android.app.client.LegacyRequest<com.galvibex.android.app.client.response.GetFollowersResponse> {

    private static final String MODE_DEVELOPERS = "developers";
    private static final String TYPE_FOLLOWERS = "followers";

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("developer_id")
    private Integer mDeveloperId;

    @SerializedName("mode")
    private String mMode;

    @SerializedName("type")
    private String type = TYPE_FOLLOWERS;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    /**
     * In the user case mode stays null, and no paging is set in this form.
     */
    public GetFollowersRequest(int id, boolean developer) {
        if (developer) {
            mDeveloperId = id;
            mMode = MODE_DEVELOPERS;
        } else {
            mUserId = id;
        }
    }

    /**
     * Same id and mode handling as the two-argument form, with paging added.
     */
    public GetFollowersRequest(int id, boolean developer, int limit, int offset) {
        if (developer) {
            mDeveloperId = id;
            mMode = MODE_DEVELOPERS;
        } else {
            mUserId = id;
        }
        mLimit = limit;
        mOffset = offset;
    }

    @Override
    public io.reactivex.Observable<com.galvibex.android.app.client.response.GetFollowersResponse> send(com.galvibex.android.app.client.ApiService api) {
        return api.getFollowers(this);
    }
}

/*
 * Holds the parameters for a followings query, built for one user or developer id with paging, or
 * for an experience value with paging; fields no constructor sets stay null, and the public mType
 * starts as "following".
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetFollowingsRequest {
    private static final String TYPE_FOLLOWING = "following";
    private static final String MODE_DEVELOPERS = "developers";

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("type")
    public String mType = TYPE_FOLLOWING;

    @SerializedName("mode")
    private String mMode;

    @SerializedName("developer_id")
    private Integer mDeveloperId;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("offset")
    private Integer mOffset;

    @SerializedName("experience")
    private String mExperience;

    public GetFollowingsRequest() {
    }

    /**
     * isDeveloper picks the id field: a developer id also sets mode to "developers", while a user
     * id leaves mode null; e.g. (7, true, 20, 0) gives developer_id 7, mode developers and user_id
     * null.
     */
    public GetFollowingsRequest(int id, boolean isDeveloper, int limit, int offset) {
        if (isDeveloper) {
            mMode = MODE_DEVELOPERS;
            mDeveloperId = id;
        } else {
            mUserId = id;
        }
        mLimit = limit;
        mOffset = offset;
    }

    /**
     * Neither id nor mode is set here, so the query rests on experience and paging alone.
     */
    public GetFollowingsRequest(String experience, int limit, int offset) {
        mExperience = experience;
        mLimit = limit;
        mOffset = offset;
    }
}

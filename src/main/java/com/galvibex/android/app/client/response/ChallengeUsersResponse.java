/*
 * Reads the reply's result as a single boolean, exposed through isChallenged and defaulting to
 * false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class ChallengeUsersResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isChallenged;

    public boolean isChallenged() {
        return isChallenged;
    }

}

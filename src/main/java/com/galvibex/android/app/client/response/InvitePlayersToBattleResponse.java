/*
 * Reads the reply's result as one boolean, exposed as isInvited and defaulting to false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class InvitePlayersToBattleResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isInvited;

    public boolean isInvited() {
        return isInvited;
    }
}

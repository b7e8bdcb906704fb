/*
 * Maps the boolean "result" of a comment deletion; a missing key reads as false.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class DeleteCommentResponse extends BaseResponse {

    @SerializedName("result")
    private boolean isDeleted;

    public boolean isDeleted() {
        return isDeleted;
    }
}

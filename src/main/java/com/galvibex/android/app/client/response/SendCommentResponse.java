/*
 * Maps the "result" of sending a comment to an int id, which reads 0 when the key is missing.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class SendCommentResponse extends BaseResponse {

    @SerializedName("result")
    private int id;

    public int getId() {
        return id;
    }
}

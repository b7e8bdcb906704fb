/*
 * Binds the "result" array to Comment objects. The constructor's empty list means getComments
 * gives an empty list, not null, when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCommentsResponse extends BaseResponse {
    @SerializedName("result")
    private List<Comment> comments;

    public GetCommentsResponse() {
        comments = new ArrayList<>();
    }

    public List<Comment> getComments() {
        return comments;
    }
}

/*
 * Binds the "result" array to Story objects. The constructor's empty list keeps getStories
 * non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Story;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetStoriesResponse extends BaseResponse {
    @SerializedName("result")
    private List<Story> stories;

    public GetStoriesResponse(){
        this.stories = new ArrayList<>();
    }

    public List<Story> getStories() {
        return stories;
    }
}

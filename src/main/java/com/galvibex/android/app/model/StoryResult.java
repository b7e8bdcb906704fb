/*
 * Gson stores story_id as a string, and it is turned into a number only when read.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class StoryResult {

    @SerializedName("story_id")
    private String storyId;

    /**
     * Returns -1 when story_id was absent; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getStoryId() {
        return storyId == null ? -1 : Integer.parseInt(storyId);
    }
}

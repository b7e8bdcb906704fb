package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a user's stories: its type ("user_story" or "battle_story") and the score it tells
 * of.
 */
public class Story implements java.io.Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private Score data;

    public String getType() {
        return type;
    }

    public Score getData() {
        return data;
    }
}

/*
 * Slimmer Gson-mapped score record that carries an image id string and drops the level, smile,
 * opponent, feed and share fields; score, gameId and releaseNumber default to 0, and the rest
 * default to null.
 */
package com.galvibex.android.app.client.model;

import com.google.gson.annotations.SerializedName;

public class ScoreV2JsonData {

    @SerializedName("score")
    public int score;

    @SerializedName("game_id")
    public int gameId;

    @SerializedName("img_id")
    public String imageId;

    @SerializedName("text")
    public String text;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("play_time")
    public String playTime;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("hash")
    public String hash;

    @SerializedName("release_number")
    public int releaseNumber;

}

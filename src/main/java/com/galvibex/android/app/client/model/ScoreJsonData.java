/*
 * Gson-mapped score record in which each field binds to the snake_case JSON key named in its
 * annotation. The int fields score, gameId and releaseNumber are primitives, so they always
 * serialize and are 0 when unset. The boxed and String fields stay null when unset, and Gson
 * leaves null fields out by default.
 */
package com.galvibex.android.app.client.model;

import com.google.gson.annotations.SerializedName;

public class ScoreJsonData {

    @SerializedName("score")
    public int score;

    @SerializedName("level")
    public Integer level;

    @SerializedName("game_id")
    public int gameId;

    @SerializedName("smile_id")
    public Integer smileId;

    @SerializedName("text")
    public String text;

    @SerializedName("opponent_id")
    public Integer opponentId;

    @SerializedName("add_to_feed")
    public Boolean addToFeed;

    @SerializedName("tw_share")
    public Boolean shareTwitter;

    @SerializedName("fb_share")
    public Boolean shareFacebook;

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

    @SerializedName("feed_type")
    public String feedType;

}

/*
 * Holds one score submission as a Gson-mapped object; each public field is bound to the snake_case
 * JSON key in its annotation, so renaming a Java field leaves the wire format unchanged.
 */
package com.galvibex.android.app.client.model;

import com.galvibex.android.app.model.Metadata;
import com.google.gson.annotations.SerializedName;

public class ScoreV3JsonData {

    @SerializedName("hash")
    public String hash;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("score")
    public int score;

    @SerializedName("game_id")
    public int gameId;

    @SerializedName("replay_data")
    public String replayData;

    /**
     * The Java name differs from its key: this field is read and written as game_state_data.
     */
    @SerializedName("game_state_data")
    public String saveStateData;

    @SerializedName("replay_variant")
    public String replayVariant;

    @SerializedName("play_time")
    public String playTime;

    @SerializedName("metadata")
    public Metadata metaData;

    @SerializedName("data_hash")
    public String dataHash;

    @SerializedName("release_number")
    public int releaseNumber;

    @SerializedName("repetitive_game_play")
    public boolean repetitiveGamePlay;

    @SerializedName("text")
    public String text;

    @SerializedName("section")
    public String section;

    @SerializedName("img_id")
    public String imageId;

    @SerializedName("create_story")
    public boolean createStory;

    /**
     * Latitude and longitude are boxed Double rather than double, so they can stay null when no
     * location is given.
     */
    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;
}

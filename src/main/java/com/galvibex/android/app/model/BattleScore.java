/*
 * Plain data holder for one score entry: game id, score, release number, play time and timestamp,
 * each mapped by Gson to a snake_case JSON key. It can be filled through the five-argument
 * constructor or through the setters.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

public class BattleScore {

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("score")
    private int score;

    @SerializedName("release_number")
    private int releaseNumber;

    @SerializedName("play_time")
    private int playTime;

    /**
     * Kept as text, so its format is whatever the JSON or the caller supplies.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Fields created this way keep their defaults, zero for the ints and null for the timestamp,
     * until set.
     */
    public BattleScore() {

    }

    public BattleScore(int gameId, int score, int releaseNumber, int playTime, String timestamp) {
        this.gameId = gameId;
        this.score = score;
        this.releaseNumber = releaseNumber;
        this.playTime = playTime;
        this.timestamp = timestamp;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getReleaseNumber() {
        return releaseNumber;
    }

    public void setReleaseNumber(int releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * One game's result in a ranking: game id, rank, score and points, mapped from JSON by Gson and
 * passable as a Parcelable or a Serializable. Only score has a setter, so the other three stay as
 * JSON or the Parcel delivered them.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BattleRanksGame implements Parcelable, Serializable {

    @SerializedName("game_id")
    private int gameId;
    @SerializedName("rank")
    private int rank;
    @SerializedName("score")
    private int score;
    @SerializedName("points")
    private int points;

    public int getGameId() {
        return gameId;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    /**
     * This is the only mutable field, so a caller can replace the score while the game id, rank
     * and points stay unchanged.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Gson runs this before filling the fields, so any key missing from the JSON leaves its int at
     * 0.
     */
    public BattleRanksGame() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four ints are written in the order gameId, rank, score, points. Because all are
        // ints, a mismatched read order would not fail; it would silently swap values.
        dest.writeInt(this.gameId);
        dest.writeInt(this.rank);
        dest.writeInt(this.score);
        dest.writeInt(this.points);
    }

    protected BattleRanksGame(Parcel in) {
        this.gameId = in.readInt();
        this.rank = in.readInt();
        this.score = in.readInt();
        this.points = in.readInt();
    }

    public static final Creator<BattleRanksGame> CREATOR = new Creator<BattleRanksGame>() {
        @Override
        public BattleRanksGame createFromParcel(Parcel source) {
            return new BattleRanksGame(source);
        }

        @Override
        public BattleRanksGame[] newArray(int size) {
            return new BattleRanksGame[size];
        }
    };
}

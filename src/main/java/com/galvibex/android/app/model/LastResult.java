/*
 * Records a game's last play: when it happened as a string, the score, and the Game itself. Gson
 * decodes it, and it moves through Parcels or Java serialization.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastResult implements Parcelable, Serializable {

    @SerializedName("last_played")
    private String lastPlayed;

    @SerializedName("last_score")
    private int lastScore;

    @SerializedName("game")
    private Game game;

    public String getLastPlayed() {
        return lastPlayed;
    }

    /**
     * Zero when the JSON has no last_score key, since the int field keeps its default.
     */
    public int getLastScore() {
        return lastScore;
    }

    public Game getGame() {
        return game;
    }

    public LastResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order lastPlayed, lastScore, game must match the reads in the Parcel
        // constructor below, or fields come back shifted or the read fails.
        dest.writeString(this.lastPlayed);
        dest.writeInt(this.lastScore);
        dest.writeParcelable(this.game, 0);
    }

    protected LastResult(Parcel in) {
        this.lastPlayed = in.readString();
        this.lastScore = in.readInt();
        this.game = in.readParcelable(Game.class.getClassLoader());
    }

    public static final Parcelable.Creator<LastResult> CREATOR = new Parcelable.Creator<LastResult>() {
        @Override
        public LastResult createFromParcel(Parcel source) {
            return new LastResult(source);
        }

        @Override
        public LastResult[] newArray(int size) {
            return new LastResult[size];
        }
    };
}

/*
 * Holds a list of per-game rank entries plus an int battle value. It is filled from JSON by Gson
 * and can travel as a Parcelable or through Java serialization, which works because both the list
 * and BattleRanksGame are Serializable.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BattleRanks implements Parcelable, Serializable {

    @SerializedName("games")
    private List<BattleRanksGame> games = new ArrayList<>();
    @SerializedName("battle")
    private int battle;

    public BattleRanks() {
    }

    public List<BattleRanksGame> getGames() {
        return games;
    }

    public int getBattle() {
        return battle;
    }

    public void setGames(List<BattleRanksGame> games) {
        this.games = games;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element through its own writeToParcel; a
        // null list is written as -1. createTypedArrayList in the Parcel constructor reverses this
        // with BattleRanksGame.CREATOR and returns null for -1.
        dest.writeTypedList(this.games);
        dest.writeInt(this.battle);
    }

    protected BattleRanks(Parcel in) {
        this.games = in.createTypedArrayList(BattleRanksGame.CREATOR);
        // battle is read after the list, matching the write order above.
        this.battle = in.readInt();
    }

    public static final Creator<BattleRanks> CREATOR = new Creator<BattleRanks>() {
        @Override
        public BattleRanks createFromParcel(Parcel source) {
            return new BattleRanks(source);
        }

        @Override
        public BattleRanks[] newArray(int size) {
            return new BattleRanks[size];
        }
    };
}

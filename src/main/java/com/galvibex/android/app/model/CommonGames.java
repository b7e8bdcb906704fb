/*
 * Summary of the games two players share: counts of where one player is better or worse, whether
 * user2 follows user1, and the list of CommonGame entries. Gson fills it from JSON, and it can
 * travel as a Parcelable whose nested games are rebuilt element by element.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommonGames implements Parcelable {
    @SerializedName("i_am_better")
    private int betterScore;
    @SerializedName("i_am_worse")
    private int worseScore;
    @SerializedName("user1_is_better")
    private int user1IsBetter;
    @SerializedName("user1_is_worse")
    private int user1IsWorse;
    @SerializedName("user2_follows_user1")
    private boolean user2followsUser1;
    /**
     * This field has no SerializedName, so Gson reads it from the key "games". It stays an empty
     * list when that key is absent.
     */
    private List<CommonGame> games = new ArrayList<>();

    public CommonGames() {
    }

    /**
     * Declared before writeToParcel but must read in its order: four ints, the follow flag byte,
     * then the typed list.
     */
    protected CommonGames(Parcel in) {
        this.betterScore = in.readInt();
        this.worseScore = in.readInt();
        this.user1IsBetter = in.readInt();
        this.user1IsWorse = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.user2followsUser1 = in.readByte() != 0;
        // CommonGame.CREATOR rebuilds each element, including its nested Game. A list written as
        // null comes back as null here.
        this.games = in.createTypedArrayList(CommonGame.CREATOR);
    }

    public int getBetterScore() {
        return betterScore;
    }

    public int getWorseScore() {
        return worseScore;
    }

    public int getUser1IsBetter() {
        return user1IsBetter;
    }

    public int getUser1IsWorse() {
        return user1IsWorse;
    }

    public boolean getUser2followsUser1() {
        return user2followsUser1;
    }

    public List<CommonGame> getGames() {
        return games;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.betterScore);
        dest.writeInt(this.worseScore);
        dest.writeInt(this.user1IsBetter);
        dest.writeInt(this.user1IsWorse);
        dest.writeByte(this.user2followsUser1 ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.games);
    }

    public static final Creator<CommonGames> CREATOR = new Creator<CommonGames>() {
        @Override
        public CommonGames createFromParcel(Parcel source) {
            return new CommonGames(source);
        }

        @Override
        public CommonGames[] newArray(int size) {
            return new CommonGames[size];
        }
    };
}

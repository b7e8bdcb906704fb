/*
 * Score, experience and tier values for one shared game in two shapes, my/user pairs and
 * user1/user2 pairs, as Gson fills them from JSON, together with the Game itself. Whichever pair
 * the response carries, the other stays 0. All twelve ints and the game cross a Parcel in one
 * fixed order that writeToParcel and the Parcel constructor must both keep.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommonGame implements Parcelable {
    @SerializedName("my_score")
    private int myScore;
    @SerializedName("user_score")
    private int userScore;
    @SerializedName("user1_score")
    private int user1Score;
    @SerializedName("user2_score")
    private int user2Score;
    @SerializedName("user1_exp")
    private int user1Exp;
    @SerializedName("user2_exp")
    private int user2Exp;
    @SerializedName("my_exp")
    private int myExp;
    @SerializedName("user_exp")
    private int userExp;
    @SerializedName("my_tier")
    private int myTier;
    @SerializedName("user_tier")
    private int userTier;
    @SerializedName("user1_tier")
    private int user1Tier;
    @SerializedName("user2_tier")
    private int user2Tier;
    /**
     * This field has no SerializedName, so Gson maps it from the key "game" unless the Gson
     * instance sets a naming policy.
     */
    private Game game;

    public int getMyScore() {
        return myScore;
    }

    public int getUserScore() {
        return userScore;
    }

    public int getUser2Score() {
        return user2Score;
    }

    public int getUser1Score() {
        return user1Score;
    }

    public int getUser1Exp() {
        return user1Exp;
    }

    public int getUser2Exp() {
        return user2Exp;
    }

    public int getMyExp() {
        return myExp;
    }

    public int getUserExp() {
        return userExp;
    }

    public int getMyTier() {
        return myTier;
    }

    public int getUserTier() {
        return userTier;
    }

    public int getUser1Tier() {
        return user1Tier;
    }

    public int getUser2Tier() {
        return user2Tier;
    }

    public Game getGame() {
        return game;
    }

    /**
     * Gson uses this no-arg constructor, leaving every int at 0 and game at null when their keys
     * are absent.
     */
    public CommonGame() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order interleaves the score, experience and tier groups, and the constructor
        // below must repeat it exactly. Since all twelve are ints, a swapped line would not throw;
        // it would silently move a value into the wrong field.
        dest.writeInt(this.myScore);
        dest.writeInt(this.userScore);
        dest.writeInt(this.user1Score);
        dest.writeInt(this.user2Score);
        dest.writeInt(this.user1Exp);
        dest.writeInt(this.user2Exp);
        dest.writeInt(this.myExp);
        dest.writeInt(this.userExp);
        dest.writeInt(this.myTier);
        dest.writeInt(this.userTier);
        dest.writeInt(this.user1Tier);
        dest.writeInt(this.user2Tier);
        // The game is written last. A null game round-trips as null because writeParcelable writes
        // a null marker.
        dest.writeParcelable(this.game, flags);
    }

    protected CommonGame(Parcel in) {
        this.myScore = in.readInt();
        this.userScore = in.readInt();
        this.user1Score = in.readInt();
        this.user2Score = in.readInt();
        this.user1Exp = in.readInt();
        this.user2Exp = in.readInt();
        this.myExp = in.readInt();
        this.userExp = in.readInt();
        this.myTier = in.readInt();
        this.userTier = in.readInt();
        this.user1Tier = in.readInt();
        this.user2Tier = in.readInt();
        // Game's class loader is passed so readParcelable can find the Game class and its CREATOR.
        this.game = in.readParcelable(Game.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommonGame> CREATOR = new Parcelable.Creator<CommonGame>() {
        @Override
        public CommonGame createFromParcel(Parcel source) {
            return new CommonGame(source);
        }

        @Override
        public CommonGame[] newArray(int size) {
            return new CommonGame[size];
        }
    };
}

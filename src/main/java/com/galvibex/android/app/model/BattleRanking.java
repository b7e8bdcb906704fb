/*
 * Holds one row of a battle leaderboard read from JSON by Gson: points, rank, score, tickets and
 * hamsters, plus the ranked user's profile. Three factory methods build rows that don't come from
 * the server: a placeholder row, a "see all" row and a row for the logged-in user. Each factory
 * row gets a fresh NewProfile, so code that reads the user gets a non-null profile. Rows also
 * travel as Parcelables, and writeToParcel and the Parcel constructor agree on field order.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BattleRanking implements Parcelable, Serializable {

    @SerializedName("points")
    private int points;

    @SerializedName("user")
    private NewProfile user;

    @SerializedName("rank")
    private int rank;

    @SerializedName("score")
    private int score;

    @SerializedName("tickets")
    private int tickets;

    /**
     * Flags marking rows built by createEmptyRanking and createSeeAllRanking; they are false for
     * ordinary rows.
     */
    private boolean isPlaceholder = false;

    private boolean isSeeAllPlaholder = false;


    public BattleRanking() {
    }

    public static BattleRanking createEmptyRanking() {
        BattleRanking ranking = new BattleRanking();
        ranking.setPlaceholder(true);
        ranking.setUser(new NewProfile());
        return ranking;
    }

    public static BattleRanking createSeeAllRanking() {
        BattleRanking ranking = new BattleRanking();
        ranking.setSeeAllPlaholder(true);
        ranking.setUser(new NewProfile());
        return ranking;
    }

    /**
     * Profile.getLoggedInUser() is read at call time. Tickets are zeroed through the field because
     * the class has no tickets setter.
     */
    public static BattleRanking createMyRanking() {
        BattleRanking myRanking = new BattleRanking();
        myRanking.setUser(new NewProfile(Profile.getLoggedInUser()));
        myRanking.setRank(0);
        myRanking.setScore(0);
        myRanking.tickets = 0;
        return myRanking;
    }

    public int getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public int getTickets() {
        return tickets;
    }

    // The older battle result rows call the ranked user the player.
    public NewProfile getPlayer() {
        return user;
    }

    public NewProfile getUser() {
        return user;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public boolean isSeeAllPlaholder() {
        return isSeeAllPlaholder;
    }

    public void setPlaceholder(boolean placeholder) {
        isPlaceholder = placeholder;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSeeAllPlaholder(boolean seeAllPlaholder) {
        isSeeAllPlaholder = seeAllPlaholder;
    }

    public void setUser(NewProfile user) {
        this.user = user;
    }

    /**
     * The write order is points, user, rank, score, tickets, placeholder byte, hamsters. The
     * Parcel constructor reads in exactly this order, so any new field must go at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.points);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.rank);
        dest.writeInt(this.score);
        dest.writeInt(this.tickets);
        // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isPlaceholder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hamsters);
    }

    protected BattleRanking(Parcel in) {
        this.points = in.readInt();
        // Passing NewProfile's class loader lets readParcelable locate that class and its CREATOR.
        this.user = in.readParcelable(NewProfile.class.getClassLoader());
        this.rank = in.readInt();
        this.score = in.readInt();
        this.tickets = in.readInt();
        this.isPlaceholder = in.readByte() != 0;
        this.hamsters = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BattleRanking> CREATOR = new Creator<BattleRanking>() {
        @Override
        public BattleRanking createFromParcel(Parcel source) {
            return new BattleRanking(source);
        }

        @Override
        public BattleRanking[] newArray(int size) {
            return new BattleRanking[size];
        }
    };

    // The hamsters a player won in the battle, shown "+3" beside the battle's rows.
    @SerializedName("hamsters")
    private int hamsters;

    public int getHamsters() {
        return hamsters;
    }
}

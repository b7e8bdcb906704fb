/*
 * Holds one scoring outcome, tagged by a type string such as BEAT_FOLLOWER or NEW_HIGH_SCORE, with
 * its experience, score, new and previous level, and the followers that were beaten. Each
 * constructor fills only one of the two experience fields, so callers read whichever getter
 * matches how the object was built. The object moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreType implements Parcelable, Serializable {
    public static final String BEAT_FOLLOWER = "beat_follower";
    public static final String NEW_HIGH_SCORE = "new_high_score";
    private final String type;
    private int experience;
    private double experienceDouble;
    private int score;
    private int level;
    private int oldLevel;
    /**
     * Starts as an empty list, so getBeatenFollowers is non-null until setBeatenFollowers stores
     * something else.
     */
    private List<Score> beatenFollowers = new ArrayList<>();

    /**
     * Leaves experienceDouble at 0.0, so getExperienceDouble returns 0.0 for objects built this
     * way.
     */
    public ScoreType(String type, int experience) {
        this.type = type;
        this.experience = experience;
    }

    /**
     * Leaves the int experience at 0, so getExperience returns 0 for objects built this way.
     */
    public ScoreType(String type, double experienceDouble) {
        this.type = type;
        this.experienceDouble = experienceDouble;
    }

    public String getType() {
        return type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getExperience() {
        return experience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getExperienceDouble() {
        return experienceDouble;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public void setOldLevel(int oldLevel) {
        this.oldLevel = oldLevel;
    }

    public List<Score> getBeatenFollowers() {
        return beatenFollowers;
    }

    public void setBeatenFollowers(List<Score> beatenFollowers) {
        this.beatenFollowers = beatenFollowers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, experience, experienceDouble, score, level, oldLevel, then the
        // list; the Parcel constructor below reads in this exact order, so reordering either side
        // breaks the fields silently.
        dest.writeString(this.type);
        dest.writeInt(this.experience);
        dest.writeDouble(this.experienceDouble);
        dest.writeInt(this.score);
        dest.writeInt(this.level);
        dest.writeInt(this.oldLevel);
        dest.writeTypedList(this.beatenFollowers);
    }

    protected ScoreType(Parcel in) {
        this.type = in.readString();
        this.experience = in.readInt();
        this.experienceDouble = in.readDouble();
        this.score = in.readInt();
        this.level = in.readInt();
        this.oldLevel = in.readInt();
        // Rebuilds the list written by writeTypedList, creating each element through
        // Score.CREATOR.
        this.beatenFollowers = in.createTypedArrayList(Score.CREATOR);
    }

    public static final Parcelable.Creator<ScoreType> CREATOR = new Parcelable.Creator<ScoreType>() {
        @Override
        public ScoreType createFromParcel(Parcel source) {
            return new ScoreType(source);
        }

        @Override
        public ScoreType[] newArray(int size) {
            return new ScoreType[size];
        }
    };
}

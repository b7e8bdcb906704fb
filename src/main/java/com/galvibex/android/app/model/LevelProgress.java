/*
 * Tracks a player's level and experience against the experience thresholds of the current and next
 * level, and turns such numbers into a whole percentage. Instances come from Gson, from parse with
 * a Profile, or from a Parcel; the static getProgress methods work on plain ints and need no
 * instance.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.android.app.common.Level;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelProgress implements Parcelable, Serializable {
    public static final long START_SPEED = 20;
    public static final long SPEED_DECREMENT = 5;

    @SerializedName("level")
    private int level;

    @SerializedName("exp")
    private int currentExperience;

    @SerializedName("exp_needed_for_my_level")
    private int currentLevelMinExperience;

    @SerializedName("exp_needed_for_next_level")
    private int nextLevelMinExperience;

    /**
     * Level and experience come from the profile, the current level's threshold from Level's
     * lookup for that level, and the next threshold from the caller, which must supply it.
     */
    public static LevelProgress parse(Profile profile, int nextLevelMinExp) {
        LevelProgress lp = new LevelProgress();

        lp.level = profile.getLevel();
        lp.currentExperience = profile.experience;
        lp.nextLevelMinExperience = nextLevelMinExp;
        lp.currentLevelMinExperience = Level.Companion.getMinExpForLevel(profile.getLevel());

        return lp;
    }

    /**
     * Share of nextLevelExp reached, truncated toward zero: levelExp 50 and nextLevelExp 200 give
     * 0.25 * 100 = 25; 1 of 3 gives 33.
     */
    public static int getProgress(int levelExp, int nextLevelExp) {
        return (int) ( ((double)levelExp/nextLevelExp) * 100 );
    }

    /**
     * Progress within the band from minExp to nextLevelExp: levelExp 150, minExp 100, nextLevelExp
     * 300 gives 50 / 200 = 25. Experience past the next threshold is capped at 100 instead of
     * growing beyond it.
     */
    public static int getProgress(int levelExp, int minExp, int nextLevelExp) {
        if(( nextLevelExp < levelExp )) {
            return 100;
        }
        return (int) ( ((double)(levelExp - minExp)/(nextLevelExp - minExp)) * 100 );
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCurrentExperience() {
        return currentExperience;
    }

    public void setCurrentExperience(int currentExperience) {
        this.currentExperience = currentExperience;
    }

    public int getCurrentLevelMinExperience() {
        return currentLevelMinExperience;
    }

    public void setCurrentLevelMinExperience(int currentLevelMinExperience) {
        this.currentLevelMinExperience = currentLevelMinExperience;
    }

    public int getNextLevelMinExperience() {
        return nextLevelMinExperience;
    }

    public void setNextLevelMinExperience(int nextLevelMinExperience) {
        this.nextLevelMinExperience = nextLevelMinExperience;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints in the order level, current experience, current-level minimum, next-level
        // minimum; the Parcel constructor reads them in that same order.
        dest.writeInt(this.level);
        dest.writeInt(this.currentExperience);
        dest.writeInt(this.currentLevelMinExperience);
        dest.writeInt(this.nextLevelMinExperience);
    }

    public LevelProgress() {
    }

    protected LevelProgress(Parcel in) {
        this.level = in.readInt();
        this.currentExperience = in.readInt();
        this.currentLevelMinExperience = in.readInt();
        this.nextLevelMinExperience = in.readInt();
    }

    public static final Parcelable.Creator<LevelProgress> CREATOR = new Parcelable.Creator<LevelProgress>() {
        @Override
        public LevelProgress createFromParcel(Parcel source) {
            return new LevelProgress(source);
        }

        @Override
        public LevelProgress[] newArray(int size) {
            return new LevelProgress[size];
        }
    };

}

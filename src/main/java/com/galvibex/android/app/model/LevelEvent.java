/*
 * Carries a level change as old and new ints, which Gson maps from the JSON keys old and new. It
 * is passed between Android components as a Parcelable.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LevelEvent implements Parcelable {

    @SerializedName("old")
    private int oldLevel;

    @SerializedName("new")
    private int newLevel;

    public int getOldLevel() {
        return oldLevel;
    }

    public int getNewLevel() {
        return newLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads old before new, so this write order must stay matched to
        // it.
        dest.writeInt(this.oldLevel);
        dest.writeInt(this.newLevel);
    }

    public LevelEvent() {
    }

    protected LevelEvent(Parcel in) {
        this.oldLevel = in.readInt();
        this.newLevel = in.readInt();
    }

    /**
     * Android calls this to rebuild a LevelEvent from a Parcel.
     */
    public static final Parcelable.Creator<LevelEvent> CREATOR = new Parcelable.Creator<LevelEvent>() {
        public LevelEvent createFromParcel(Parcel source) {
            return new LevelEvent(source);
        }

        public LevelEvent[] newArray(int size) {
            return new LevelEvent[size];
        }
    };
}

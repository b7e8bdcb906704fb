/*
 * Carries a level title change as old and new strings from the JSON keys old and new. It moves
 * between Android components as a Parcelable.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LevelTitleEvent implements Parcelable {

    @SerializedName("old")
    private String oldTitle;

    @SerializedName("new")
    private String newTitle;

    public String getOldTitle() {
        return oldTitle;
    }

    public String getNewTitle() {
        return newTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a title missing from the JSON comes back as null. The
        // constructor reads old and then new, matching this order.
        dest.writeString(this.oldTitle);
        dest.writeString(this.newTitle);
    }

    public LevelTitleEvent() {
    }

    protected LevelTitleEvent(Parcel in) {
        this.oldTitle = in.readString();
        this.newTitle = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LevelTitleEvent> CREATOR = new Parcelable.Creator<LevelTitleEvent>() {
        public LevelTitleEvent createFromParcel(Parcel source) {
            return new LevelTitleEvent(source);
        }

        public LevelTitleEvent[] newArray(int size) {
            return new LevelTitleEvent[size];
        }
    };
}

/*
 * Gson fills a tier change from the JSON fields "old" and "new", and the pair can then be passed
 * between Android components as a Parcelable. The public no-argument constructor serves Gson. The
 * Parcel constructor serves CREATOR.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TierEvent implements Parcelable {
    @SerializedName("old")
    private int oldTier;

    @SerializedName("new")
    private int newTier;

    public int getOldTier() {
        return oldTier;
    }

    public int getNewTier() {
        return newTier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TierEvent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes oldTier before newTier, the same order the Parcel constructor reads them back.
        dest.writeInt(this.oldTier);
        dest.writeInt(this.newTier);
    }

    protected TierEvent(Parcel in) {
        this.oldTier = in.readInt();
        this.newTier = in.readInt();
    }

    public static final Parcelable.Creator<TierEvent> CREATOR = new Parcelable.Creator<TierEvent>() {
        @Override
        public TierEvent createFromParcel(Parcel source) {
            return new TierEvent(source);
        }

        @Override
        public TierEvent[] newArray(int size) {
            return new TierEvent[size];
        }
    };
}

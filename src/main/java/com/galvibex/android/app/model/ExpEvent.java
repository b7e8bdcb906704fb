/*
 * Carries an experience change as an old and a new int, which Gson reads from the JSON keys old
 * and new. It is passed between Android components as a Parcelable.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExpEvent implements Parcelable {

    @SerializedName("old")
    private int oldExp;

    @SerializedName("new")
    private int newExp;

    public int getOldExp() {
        return oldExp;
    }

    public int getNewExp() {
        return newExp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Old is written before new, and the Parcel constructor reads them in that same order, so
        // both sides must change together.
        dest.writeInt(this.oldExp);
        dest.writeInt(this.newExp);
    }

    public ExpEvent() {
    }

    protected ExpEvent(Parcel in) {
        this.oldExp = in.readInt();
        this.newExp = in.readInt();
    }

    public static final Parcelable.Creator<ExpEvent> CREATOR = new Parcelable.Creator<ExpEvent>() {
        public ExpEvent createFromParcel(Parcel source) {
            return new ExpEvent(source);
        }

        public ExpEvent[] newArray(int size) {
            return new ExpEvent[size];
        }
    };
}

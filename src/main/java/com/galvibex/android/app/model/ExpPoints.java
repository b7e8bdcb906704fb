/*
 * Old and new experience totals, mapped from the JSON keys "old" and "new", that can also be sent
 * through a Parcel.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExpPoints implements Parcelable {
    @SerializedName("old")
    private int oldPoints;
    @SerializedName("new")
    private int newPoints;

    public int getOldPoints() {
        return oldPoints;
    }

    public int getNewPoints() {
        return newPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // oldPoints is written before newPoints, and the Parcel constructor reads them in the same
        // order; a reversed read would silently swap the two ints.
        dest.writeInt(this.oldPoints);
        dest.writeInt(this.newPoints);
    }

    public ExpPoints() {
    }

    protected ExpPoints(Parcel in) {
        this.oldPoints = in.readInt();
        this.newPoints = in.readInt();
    }

    public static final Parcelable.Creator<ExpPoints> CREATOR = new Parcelable.Creator<ExpPoints>() {
        @Override
        public ExpPoints createFromParcel(Parcel source) {
            return new ExpPoints(source);
        }

        @Override
        public ExpPoints[] newArray(int size) {
            return new ExpPoints[size];
        }
    };
}

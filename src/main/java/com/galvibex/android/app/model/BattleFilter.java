/*
 * One-field filter, read from the JSON key "type" by Gson, that can also be sent through a Parcel.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BattleFilter implements Parcelable {
    @SerializedName("type")
    private String type;

    public BattleFilter(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string is written and then read back in the Parcel constructor; a null type
        // round-trips as null.
        dest.writeString(this.type);
    }

    protected BattleFilter(Parcel in) {
        this.type = in.readString();
    }

    /**
     * The framework looks up this CREATOR by name to rebuild a BattleFilter from a Parcel.
     */
    public static final Parcelable.Creator<BattleFilter> CREATOR = new Parcelable.Creator<BattleFilter>() {
        @Override
        public BattleFilter createFromParcel(Parcel source) {
            return new BattleFilter(source);
        }

        @Override
        public BattleFilter[] newArray(int size) {
            return new BattleFilter[size];
        }
    };
}

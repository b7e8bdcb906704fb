/*
 * Holds an old and a new title, filled from the JSON keys old and new. Android components can pass
 * it to each other through a Parcel. There are no setters, so values come from deserialization or
 * from a Parcel.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LevelTitle implements Parcelable {

    @SerializedName("old")
    private String oldTitle;

    @SerializedName("new")
    private String newTitle;

    /**
     * Leaves both titles null; deserialization fills them afterwards.
     */
    public LevelTitle(){

    }

    public String getNewTitle() {
        return this.newTitle;
    }

    public String getOldTitle() {
        return this.oldTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, old then new, must match the read order in the Parcel constructor;
        // changing only one side swaps the titles.
        dest.writeString(this.oldTitle);
        dest.writeString(this.newTitle);
    }

    protected LevelTitle(Parcel in) {
        this.oldTitle = in.readString();
        this.newTitle = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in write
     * order.
     */
    public static final Creator<LevelTitle> CREATOR = new Creator<LevelTitle>() {
        @Override
        public LevelTitle createFromParcel(Parcel source) {
            return new LevelTitle(source);
        }

        @Override
        public LevelTitle[] newArray(int size) {
            return new LevelTitle[size];
        }
    };
}

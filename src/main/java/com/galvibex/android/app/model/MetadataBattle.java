/*
 * Adds battle fields to Metadata: a screen name, a sequence number and a gameplay id, each read by
 * Gson under its @SerializedName key. The two numbers are boxed Integers, so a key missing from
 * the JSON leaves them null. Parcelable support writes and reads only these three fields, in the
 * same order.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MetadataBattle extends Metadata {

    @SerializedName("screen")
    private String screen;

    @SerializedName("sequence")
    private Integer sequence;

    @SerializedName("gameplayId")
    private Integer gameplayId;

    public MetadataBattle() {
    }

    public int getGameplayId() {
        return gameplayId;
    }

    public String getScreen() {
        return screen;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setGameplayId(int gameplayId) {
        this.gameplayId = gameplayId;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.screen);
        dest.writeValue(this.sequence);
        // writeValue keeps a null gameplayId as null; readValue restores it the same way.
        dest.writeValue(this.gameplayId);
    }

    /**
     * Reads in write order: the screen string first, then the two values. readValue returns
     * Object, hence the Integer casts.
     */
    protected MetadataBattle(Parcel in) {
        this.screen = in.readString();
        this.sequence = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gameplayId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<MetadataBattle> CREATOR = new Creator<MetadataBattle>() {
        @Override
        public MetadataBattle createFromParcel(Parcel source) {
            return new MetadataBattle(source);
        }

        @Override
        public MetadataBattle[] newArray(int size) {
            return new MetadataBattle[size];
        }
    };
}

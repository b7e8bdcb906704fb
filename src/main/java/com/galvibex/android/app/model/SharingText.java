/*
 * Holds a sharing text and its numeric id, read from JSON. It can be carried both by Java
 * serialization and by an Android Parcel.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SharingText implements Serializable, Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    /**
     * This is the only constructor, so instances come from Parcel reads or from deserialization.
     */
    protected SharingText(Parcel in) {
        id = in.readInt();
        text = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public static final Creator<SharingText> CREATOR = new Creator<SharingText>() {
        @Override
        public SharingText createFromParcel(Parcel in) {
            return new SharingText(in);
        }

        @Override
        public SharingText[] newArray(int size) {
            return new SharingText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written before the string, the same order the Parcel constructor reads them
        // in. Both sides must change together.
        dest.writeInt(id);
        dest.writeString(text);
    }
}

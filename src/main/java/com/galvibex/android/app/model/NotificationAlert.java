/*
 * Holds a localization key and its argument strings for a notification's alert text, as Gson reads
 * them, and passes them through Parcels.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationAlert implements Parcelable,Serializable {

    /**
     * Hyphens are not allowed in Java names, so the "loc-key" and "loc-args" keys can only be
     * mapped through SerializedName.
     */
    @SerializedName("loc-key")
    private String locKey;

    @SerializedName("loc-args")
    private List<String> locArgs;

    public String getLocKey() {
        return locKey;
    }

    public List<String> getLocArgs() {
        return locArgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locKey);
        dest.writeStringList(this.locArgs);
    }

    public NotificationAlert() {
    }

    protected NotificationAlert(Parcel in) {
        this.locKey = in.readString();
        // Reads the key, then the string list, matching writeToParcel; a null list written earlier
        // comes back as null.
        this.locArgs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<NotificationAlert> CREATOR = new Parcelable.Creator<NotificationAlert>() {
        @Override
        public NotificationAlert createFromParcel(Parcel source) {
            return new NotificationAlert(source);
        }

        @Override
        public NotificationAlert[] newArray(int size) {
            return new NotificationAlert[size];
        }
    };
}

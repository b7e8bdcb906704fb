/*
 * Pairs a hash string with a Profile, as Gson reads them from the "hash" and "user" keys, and
 * carries the pair across Android Parcels.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HashedProfile implements Parcelable {

    @SerializedName("hash")
    private String hash;

    @SerializedName("user")
    private Profile user;

    public String getHash() {
        return hash;
    }

    public Profile getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hash);
        dest.writeParcelable(this.user, flags);
    }

    public HashedProfile() {
    }

    protected HashedProfile(Parcel in) {
        this.hash = in.readString();
        // Passing Profile's class loader lets the nested Parcelable's class be found when
        // unparceling.
        this.user = in.readParcelable(Profile.class.getClassLoader());
    }

    public static final Parcelable.Creator<HashedProfile> CREATOR = new Parcelable.Creator<HashedProfile>() {
        @Override
        public HashedProfile createFromParcel(Parcel source) {
            return new HashedProfile(source);
        }

        @Override
        public HashedProfile[] newArray(int size) {
            return new HashedProfile[size];
        }
    };
}

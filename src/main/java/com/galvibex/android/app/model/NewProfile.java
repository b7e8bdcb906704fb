/*
 * Extends Profile with a global score, a gameplay count and a Base64 photo string. An instance can
 * be built empty, copied from a plain Profile, filled from an API profile, or restored from a
 * Parcel. The parent's fields are written to the Parcel first and then the three own fields, and
 * the Parcel constructor reads them back in that same order, so both sides must change together.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.android.app.model.profile.NewApiProfile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewProfile extends Profile implements Parcelable, Serializable {

    /**
     * Android uses CREATOR to rebuild single instances and arrays when this object is passed
     * through a Parcel.
     */
    public static final Creator<NewProfile> CREATOR = new Creator<NewProfile>() {
        @Override

        public NewProfile createFromParcel(Parcel in) {
            return new NewProfile(in);
        }

        @Override
        public NewProfile[] newArray(int size) {
            return new NewProfile[size];
        }
    };
    /**
     * Gson fills this from the globalScore JSON key, while the copy constructor takes it from the
     * source profile's experience.
     */
    @SerializedName("globalScore")
    private int globalScore;

    /**
     * Starts at 0 and is set only from an API profile or a Parcel; no getter or setter exposes it.
     */
    private int gameplays = 0;
    private String photoBase64;

    public NewProfile() {

    }

    /**
     * Copies the fields one by one instead of calling a parent constructor. On null it returns
     * early, leaving the object as empty as the no-argument constructor would. Fields not listed
     * here, such as gameplays and photoBase64, keep their defaults.
     */
    public NewProfile(Profile profile) {
        if (profile == null) return;

        this.id = profile.id;
        this.pushAllowed = profile.pushAllowed;
        this.email = profile.email;
        this.firstName = profile.firstName;
        this.lastName = profile.lastName;
        this.nickName = profile.nickName;
        this.photo = profile.photo;
        this.countryId = profile.countryId;
        this.shareUrl = profile.shareUrl;
        this.level = profile.level;
        this.globalScore = profile.experience;
        this.battleDiamonds = profile.battleDiamonds;
    }

    /**
     * Hands the API profile to the parent constructor first and then reads the gameplay count from
     * its nested gamee section, which must be non-null or this throws.
     */
    public NewProfile(NewApiProfile profile) {
        super(profile);
        gameplays = profile.getGamee().getGameplays();
    }

    public NewProfile(Parcel in) {
        super(in);

        globalScore = in.readInt();
        gameplays = in.readInt();
        photoBase64 = in.readString();
    }

    /**
     * Goes through the copy constructor, so the result's globalScore equals the test profile's
     * experience.
     */
    public static NewProfile getTestInstance() {
        return new NewProfile(Profile.Companion.getTestInstance());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGlobalScore() {
        return globalScore;
    }

    public void setGlobalScore(int globalScore) {
        this.globalScore = globalScore;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(globalScore);
        dest.writeInt(gameplays);
        dest.writeString(photoBase64);
    }
}

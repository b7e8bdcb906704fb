/*
 * Profile subclass adding a global score, gameplay count and an optional base64 photo. It can be
 * built from a Profile, from a NewApiProfile, or back from a Parcel, and writes its extra fields
 * after the parent's.
 */
package com.galvibex.android.core.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.profile.NewApiProfile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewProfile extends Profile implements Parcelable, Serializable {

	@SerializedName("globalScore")
	private int globalScore;
	private int gameplays = 0;
	private String photoBase64;

	public NewProfile() {
	}


	/**
	 * A null profile leaves every field at its default. Otherwise the listed fields are copied,
	 * experience becomes globalScore, gameplays stays 0 and photoBase64 stays null.
	 */
	public NewProfile(Profile profile) {
		if (profile == null) return;
		super.id = profile.id;
		super.pushAllowed = profile.pushAllowed;
		super.email = profile.email;
		super.firstName = profile.firstName;
		super.lastName = profile.lastName;
		super.nickName = profile.nickName;
		super.photo = profile.photo;
		super.countryId = profile.countryId;
		super.shareUrl = profile.shareUrl;
		super.level = profile.level;
		this.globalScore = profile.experience;
		super.battleDiamonds = profile.battleDiamonds;
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor: parent fields first, then globalScore,
		// gameplays, photoBase64.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.globalScore);
		dest.writeInt(this.gameplays);
		dest.writeString(this.photoBase64);
	}

	public NewProfile(Parcel in) {
		super(in);
		this.globalScore = in.readInt();
		this.gameplays = in.readInt();
		this.photoBase64 = in.readString();
	}

	public static final Creator<NewProfile> CREATOR = new Creator<NewProfile>() {
		@Override
		public NewProfile createFromParcel(Parcel source) {
			return new NewProfile(source);
		}

		@Override
		public NewProfile[] newArray(int size) {
			return new NewProfile[size];
		}
	};

	/**
	 * getGamee() must be non-null or this throws NullPointerException; globalScore is not set here
	 * and stays 0.
	 */
	public NewProfile(NewApiProfile profile) {
		super(profile);
		this.gameplays = profile.getGamee().getGameplays();
	}

	public int getGlobalScore() {
		return globalScore;
	}
	
	public String getPhotoBase64() {
		return photoBase64;
	}

	public void setGlobalScore(int globalScore) {
		this.globalScore = globalScore;
	}

	public void setPhotoBase64(String photoBase64) {
		this.photoBase64 = photoBase64;
	}

	/**
	 * Wraps the parent's test instance through the copy constructor, so globalScore equals its
	 * experience.
	 */
	public static NewProfile getTestInstance() {
		return new NewProfile(Profile.Companion.getTestInstance());
	}

}

/*
 * Gson fills a list of Profile objects from the "users" JSON field, and the result can travel
 * between Android components as a Parcelable. Because a no-argument constructor exists, Gson runs
 * it. So when the JSON has no users key, the field initializer leaves an empty list rather than
 * null.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UsersToChallengeResult implements Parcelable {

    @SerializedName("users")
    private List<Profile> users = new ArrayList<>();

    public UsersToChallengeResult() {
    }

    public List<Profile> getUsers() {
        return users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a typed list, so the Parcel constructor must rebuild it with Profile.CREATOR.
        dest.writeTypedList(this.users);
    }

    protected UsersToChallengeResult(Parcel in) {
        this.users = in.createTypedArrayList(Profile.CREATOR);
    }

    public static final Parcelable.Creator<UsersToChallengeResult> CREATOR = new Parcelable.Creator<UsersToChallengeResult>() {
        @Override
        public UsersToChallengeResult createFromParcel(Parcel source) {
            return new UsersToChallengeResult(source);
        }

        @Override
        public UsersToChallengeResult[] newArray(int size) {
            return new UsersToChallengeResult[size];
        }
    };
}

package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Account Kit's error (see {@link AccountKitLoginResult}): why a sign-in failed.
 */
public final class AccountKitError implements Parcelable {

    private final String message;

    public AccountKitError(String message) {
        this.message = message;
    }

    public String getUserFacingMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Creator<AccountKitError> CREATOR = new Creator<AccountKitError>() {
        @Override
        public AccountKitError createFromParcel(Parcel source) {
            return new AccountKitError(source.readString());
        }

        @Override
        public AccountKitError[] newArray(int size) {
            return new AccountKitError[size];
        }
    };
}

package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Account Kit's sign-in settings (see {@link AccountKitActivity}): what the app asks
 * the sign-in screen for, handed to it under {@link AccountKitActivity#ACCOUNT_KIT_ACTIVITY_CONFIGURATION}.
 */
public final class AccountKitConfiguration implements Parcelable {

    final LoginType loginType;
    final AccountKitActivity.ResponseType responseType;
    final boolean readPhoneStateEnabled;
    final boolean enableInitialSmsButton;

    private AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType,
                                    boolean readPhoneStateEnabled, boolean enableInitialSmsButton) {
        this.loginType = loginType;
        this.responseType = responseType;
        this.readPhoneStateEnabled = readPhoneStateEnabled;
        this.enableInitialSmsButton = enableInitialSmsButton;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public AccountKitActivity.ResponseType getResponseType() {
        return responseType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
        dest.writeInt(readPhoneStateEnabled ? 1 : 0);
        dest.writeInt(enableInitialSmsButton ? 1 : 0);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel source) {
            return new AccountKitConfiguration(LoginType.valueOf(source.readString()),
                    AccountKitActivity.ResponseType.valueOf(source.readString()),
                    source.readInt() == 1, source.readInt() == 1);
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    public static class AccountKitConfigurationBuilder {

        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private boolean readPhoneStateEnabled;
        private boolean enableInitialSmsButton;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setReadPhoneStateEnabled(boolean enabled) {
            readPhoneStateEnabled = enabled;
            return this;
        }

        public AccountKitConfigurationBuilder setEnableInitialSmsButton(boolean enabled) {
            enableInitialSmsButton = enabled;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType, readPhoneStateEnabled, enableInitialSmsButton);
        }
    }
}

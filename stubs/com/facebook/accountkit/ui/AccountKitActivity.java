package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;

/**
 * Stand-in for Account Kit's phone sign-in screen (Account Kit's SDK is built on the old support
 * library, which can't run beside AndroidX; its service is closed). No phone can be verified here:
 * the screen hands back a token only when a test has set one in {@link #verifiedPhoneToken}, else
 * a cancelled sign-in; without the configuration extra it hands back an error.
 */
public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    /** The token of the phone account a test has verified; null: no one signs in. */
    public static volatile String verifiedPhoneToken;

    public enum ResponseType {
        CODE,
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        Result result;
        int resultCode;
        if (configuration == null) {
            result = new Result(null, new AccountKitError("No configuration given"), false);
            resultCode = RESULT_CANCELED;
        } else if (verifiedPhoneToken != null) {
            result = new Result(new AccessToken(verifiedPhoneToken), null, false);
            resultCode = RESULT_OK;
        } else {
            result = new Result(null, null, true);
            resultCode = RESULT_CANCELED;
        }
        Intent data = new Intent();
        data.putExtra(AccountKitLoginResult.RESULT_KEY, result);
        setResult(resultCode, data);
        finish();
    }

    static final class Result implements AccountKitLoginResult {

        private final AccessToken accessToken;
        private final AccountKitError error;
        private final boolean cancelled;

        Result(AccessToken accessToken, AccountKitError error, boolean cancelled) {
            this.accessToken = accessToken;
            this.error = error;
            this.cancelled = cancelled;
        }

        @Override
        public AccessToken getAccessToken() {
            return accessToken;
        }

        @Override
        public AccountKitError getError() {
            return error;
        }

        @Override
        public boolean wasCancelled() {
            return cancelled;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(accessToken, flags);
            dest.writeParcelable(error, flags);
            dest.writeInt(cancelled ? 1 : 0);
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source.<AccessToken>readParcelable(AccessToken.class.getClassLoader()),
                        source.<AccountKitError>readParcelable(AccountKitError.class.getClassLoader()),
                        source.readInt() == 1);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}

package com.facebook.accountkit;

import android.os.Parcelable;

/**
 * Stand-in for Account Kit's sign-in result (Account Kit's SDK is built on the old support library,
 * which can't run beside AndroidX; its service is closed): what the phone sign-in screen
 * {@link com.facebook.accountkit.ui.AccountKitActivity} hands back under {@link #RESULT_KEY}.
 */
public interface AccountKitLoginResult extends Parcelable {

    String RESULT_KEY = "account_kit_log_in_result";

    /** The token of the verified phone account; null unless the sign-in succeeded. */
    AccessToken getAccessToken();

    /** Why the sign-in failed; null unless it failed. */
    AccountKitError getError();

    boolean wasCancelled();
}

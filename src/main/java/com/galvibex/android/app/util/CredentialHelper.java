/*
 * Holds no state: each static method hands its arguments unchanged to AccountHelper.
 */
package com.galvibex.android.app.util;

import android.app.Activity;

import com.galvibex.android.app.model.Profile;
import com.google.android.gms.common.api.GoogleApiClient;

/** The older sign-up screens' names for {@link AccountHelper}'s saved-password calls. */
public final class CredentialHelper {

    /**
     * Private, so the class is never instantiated.
     */
    private CredentialHelper() {}

    public static GoogleApiClient connectApiClient(Activity activity, GoogleApiClient client) {
        // The returned client is whatever AccountHelper returns, passed back unchanged.
        return AccountHelper.connectGoogleApiClient(activity, client);
    }

    public static void saveCredential(Activity activity, Profile user, String email, String password, GoogleApiClient client) {
        // Parameter order matches AccountHelper's, so nothing is reordered here.
        AccountHelper.saveCredentials(activity, user, email, password, client);
    }
}

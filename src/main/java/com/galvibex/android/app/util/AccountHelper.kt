package com.galvibex.android.app.util

import android.app.Activity
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.LoginActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import android.os.Bundle
import timber.log.Timber

/**
 * The older sign-in screens' saved-password helper (Google's Credentials API): one client per
 * screen, a saved e-mail/password offered to the login form, and the password saved after a
 * successful login or sign-up. Nothing is read or saved while the client is not connected (no
 * Google Play services on the device).
 */
object AccountHelper {

    /** A chosen saved credential comes back to the screen's onActivityResult under this code. */
    const val RC_READ_CREDENTIAL = 2

    /** The user's answer to saving a credential comes back to the screen's onActivityResult under this code. */
    const val RC_SAVE_CREDENTIAL = 3

    /** A picked e-mail hint comes back to the screen's onActivityResult under this code, as a Credential. */
    const val RC_EMAIL_HINT = 4

    /**
     * Offers the e-mail addresses of the device's accounts (Google's hint picker), so the sign-up
     * form can be filled from the picked one; nothing is offered without Google Play services.
     */
    @JvmStatic
    fun requestEmailHint(activity: Activity, client: GoogleApiClient) {
        val request = HintRequest.Builder().setEmailAddressIdentifierSupported(true).build()
        try {
            val intent = Auth.CredentialsApi.getHintPickerIntent(client, request)
            activity.startIntentSenderForResult(intent.intentSender, RC_EMAIL_HINT, null, 0, 0, 0)
        } catch (e: Exception) {
            Timber.e(e, "Unable to offer the e-mail hints")
        }
    }

    /** Builds and connects the screen's client, or hands back the one it already has. */
    @JvmStatic
    fun connectGoogleApiClient(activity: Activity, client: GoogleApiClient?): GoogleApiClient {
        if (client != null) {
            if (!client.isConnected && !client.isConnecting) client.connect()
            return client
        }
        val builder = GoogleApiClient.Builder(activity).addApi(Auth.CREDENTIALS_API)
        if (activity is GoogleApiClient.ConnectionCallbacks) builder.addConnectionCallbacks(activity)
        if (activity is GoogleApiClient.OnConnectionFailedListener) builder.addOnConnectionFailedListener(activity)
        val built = builder.build()
        built.connect()
        return built
    }

    /**
     * Asks for the user's saved e-mail/password: one saved credential goes to the callback; when
     * the user must pick one, the picker's answer comes to onActivityResult (RC_READ_CREDENTIAL).
     * Waits for the connection when the client is still connecting.
     */
    @JvmStatic
    fun requestCredentials(activity: Activity, client: GoogleApiClient, callback: LoginActivity.CredentialCallback) {
        if (!client.isConnected) {
            client.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnected(bundle: Bundle?) {
                    client.unregisterConnectionCallbacks(this)
                    requestCredentials(activity, client, callback)
                }

                override fun onConnectionSuspended(cause: Int) {}
            })
            return
        }
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        Auth.CredentialsApi.request(client, request).setResultCallback { result ->
            val status = result.status
            if (status.isSuccess) {
                callback.onCredentialRetrieved(result.credential!!)
            } else if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    status.startResolutionForResult(activity, RC_READ_CREDENTIAL)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to offer the saved credentials")
                }
            }
        }
    }

    /** Saves the e-mail and password the user signed in with, named after the user's nickname. */
    @JvmStatic
    fun saveCredentials(activity: Activity, user: Profile?, email: String?, password: String?, client: GoogleApiClient?) {
        if (client == null || !client.isConnected || email.isNullOrEmpty() || password.isNullOrEmpty()) {
            return
        }
        val credential = Credential.Builder(email).setPassword(password).setName(user?.nickName ?: email).build()
        Auth.CredentialsApi.save(client, credential).setResultCallback { status ->
            if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    status.startResolutionForResult(activity, RC_SAVE_CREDENTIAL)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to confirm saving the credentials")
                }
            } else if (!status.isSuccess) Timber.d("Credentials not saved: %s", status.statusCode)
        }
    }
}

/*
 * Implements the sign-up feature hooks: showing the register-to-continue bottom sheet, and turning
 * a Credential Manager response into a Google ID token. The sheet's Google and switch-accounts
 * actions both count as success; each dismisses the sheet and notifies the listener.
 * handleGoogleIdToken is the step requestGoogleIdToken runs after a credential is returned.
 */
package com.galvibex.android.app.di

import android.content.Context

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.fragment.app.FragmentActivity

import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.feature.signup.api.SignUpBindings
import com.galvibex.android.feature.signup.ui.RegisterToContinueBottomSheetFragment
import com.galvibex.android.feature.withdraw.ui.SignUpResultListener
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class SignUpBindingsImpl(
    val context: Context,
    val sharedPrefs: SharedPrefsHelper,
) : SignUpBindings {

    override fun showRegisterToContinue(
        activity: FragmentActivity,
        title: String,
        description: String,
        ctaText: String,
        listener: SignUpResultListener?,
    ) {
        // Declared before the local function so the click callbacks can dismiss the sheet that
        // show returns. If a callback fired before show returned, sheet would still be null and
        // only the listener would run.
        var sheet: RegisterToContinueBottomSheetFragment? = null

        fun onSignUpSuccess() {
            // dismissNow removes the sheet synchronously, so it is already gone when the listener
            // runs.
            sheet?.dismissNow()
            listener?.onSignUpSuccess()
        }

        sheet = RegisterToContinueBottomSheetFragment.show(
            activity = activity,
            title = title,
            description = description,
            ctaText = ctaText,
            onGoogleClick = { onSignUpSuccess() },
            onSwitchAccounts = { onSignUpSuccess() }
        )
    }

    companion object {
        fun handleGoogleIdToken(
            impl: SignUpBindingsImpl,
            response: GetCredentialResponse,
            onIdToken: (String) -> Unit
        ) {
            val credential = response.credential
            // Any other credential type is ignored without logging, and onIdToken is not called.
            if (credential is CustomCredential &&
                credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                try {
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    onIdToken(googleCredential.idToken)
                } catch (e: GoogleIdTokenParsingException) {
                    Timber.d(e, "Invalid google id token response")
                }
            }
        }
    }
}

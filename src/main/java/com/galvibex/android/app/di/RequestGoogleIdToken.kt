/*
 * Asks Credential Manager for a Google credential and passes any extracted ID token to onIdToken.
 */
package com.galvibex.android.app.di

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.fragment.app.FragmentActivity

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

internal suspend fun requestGoogleIdToken(
    manager: CredentialManager,
    activity: FragmentActivity,
    request: GetCredentialRequest,
    impl: SignUpBindingsImpl,
    onIdToken: (String) -> Unit
) {
    try {
        val response = manager.getCredential(activity, request)
        SignUpBindingsImpl.handleGoogleIdToken(impl, response, onIdToken)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "Google credential manager failed")
    }
}

/*
 * Handles the backend reply to a Google sign-up or login. On success it stores the returned user,
 * level, experience and auth tokens, records analytics, opens the home screen and closes the
 * calling activity. New registrations also save the referral and open home with the
 * new-registration flag set. Failures are routed to one of two caller callbacks according to the
 * error code.
 */
package com.galvibex.android.app.di

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.saveReferral
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils

import timber.log.Timber

class ConnectGoogleCallback(
    private val activity: FragmentActivity,
    private val signUpBindings: SignUpBindingsImpl,
    private val onCompleted: () -> Unit,
    private val onAccountExists: () -> Unit,
    private val onErrorCallback: () -> Unit,
) : ApiManager.SimpleCallback<LoginRpcResponse>() {

    override fun onNext(response: LoginRpcResponse) {
        response.result?.user?.about?.let { about ->
            UnchangingPrefsUtils.isNewRegistration = about.isNewRegistration
        }
        // A reply without a user skips all storage and navigation, but onCompleted is still called
        // at the end.
        val user = response.result?.user
        if (user != null) {
            val profile = Profile(user)
            // The global logged-in user is set through the main looper's queue. When onNext itself
            // runs on the main thread, this happens after it returns, so the code below uses the
            // local profile.
            Handler(Looper.getMainLooper()).post {
                Profile.loggedInUser = profile
            }

            // Logged for every returned user, whether the account is new or existing.
            FirebaseAnalyticsUtils.logEvent(activity, "registration_completed", Bundle())

            signUpBindings.sharedPrefs.setInt(profile.level, "pref_user_level")
            signUpBindings.sharedPrefs.setInt(profile.experience, "pref_user_exp")

            // Each token is written only if present, so a missing token leaves the previously
            // stored value in place.
            response.result?.tokens?.refresh?.let { token ->
                signUpBindings.sharedPrefs.putString("pref_jwt_refresh_auth_token", token)
            }
            response.result?.tokens?.authenticate?.let { token ->
                signUpBindings.sharedPrefs.putString("pref_jwt_auth_token", token)
            }

            if (profile.isNewRegistration) {
                saveReferral(signUpBindings.sharedPrefs, response.result?.referral, false)
                AppsFlyerUtils.trackSignUpComplete(activity, AppsFlyerUtils.SIGN_UP_GOOGLE)
                HomeActivity.navigateTo(activity, true)
            } else {
                AppsFlyerUtils.trackLogin(activity)
                HomeActivity.navigateTo(activity, false)
            }
            // Closes the calling activity after the home screen has been requested.
            activity.finish()
        }
        onCompleted()
    }

    override fun onError(t: Throwable) {
        Timber.e(t, "Sign up via Google failed")
        val error = t as? RpcClientException
        // Only an RpcClientException with code 1000 reaches onAccountExists. Any other throwable
        // goes to onErrorCallback, including non-RPC ones, where the as? cast yields null.
        if (error?.errorCode() == 1000) {
            onAccountExists()
        } else {
            onErrorCallback()
        }
    }
}

/*
 * Receives the result of a login or registration RPC made for WithdrawSignUpBottomSheetFragment
 * and reports it back into that fragment. A client error with code 1000 sets the fragment's
 * accountExistsState, which redraws the sheet as its account-found view. Any other failure shows a
 * network error message. On success, and only while the fragment is still added, it records the
 * new-registration flag and stores the profile's level, its experience and both JWT tokens. It
 * then tracks a sign-up or a login, opens HomeActivity and finishes the hosting activity.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.os.Handler

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.saveReferral


import timber.log.Timber

class AuthCallback(private val fragment: WithdrawSignUpBottomSheetFragment) :
    ApiManager.SimpleCallback<LoginRpcResponse>() {

    /**
     * Each failure ends in one visible outcome. A client error with code 1000 switches the sheet
     * to its account-found view, and every other error shows the same network error message.
     */
    override fun onError(error: Throwable) {
        Timber.e("Unable to make register request")

        if (error is RpcClientException) {

            if (error.code == 1000) {
                fragment.accountExistsState.value = true
            } else {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }

        } else {
            MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
        }
    }

    override fun onNext(response: LoginRpcResponse) {

        // All work is skipped once the fragment is detached, because the steps below call
        // requireContext(), which throws when there is no host.
        if (fragment.isAdded) {
            // A reply without a user throws here, since it is dereferenced with !!.
            if (response.result!!.user!!.about!!.isNewRegistration) {
                UnchangingPrefsUtils.markNewRegistration(true)
            } else {
                UnchangingPrefsUtils.markNewRegistration(false)
            }

            val profile: Profile = Profile(response.result!!.user!!)
            // The logged-in profile is set through a Handler on the calling thread's Looper. It
            // therefore takes effect after onNext returns, not at this line.
            Handler().post { Profile.loggedInUser = profile }

            if (fragment.context != null) {
                val bundle = Bundle()
                FirebaseAnalyticsUtils.logEvent(
                    fragment.requireContext(),
                    "registration_completed",
                    bundle
                )
            }

            val sharedPrefsHelper =
                (fragment.requireContext().applicationContext as AppController)
                    .appComponent()
                    .sharedPrefsHelper

            // Each save has its own null check. When the helper is null, none of the level, the
            // experience or the tokens is stored, yet the tracking and navigation below still run.
            if (sharedPrefsHelper != null) {
                sharedPrefsHelper.saveInt(profile.level, "pref_user_level")
            }

            if (sharedPrefsHelper != null) {
                sharedPrefsHelper.saveInt(profile.experience, "pref_user_exp")
            }

            if (sharedPrefsHelper != null) {
                sharedPrefsHelper.saveString(
                    "pref_jwt_refresh_auth_token",
                    response.result!!.tokens!!.refresh
                )
            }
            if (sharedPrefsHelper != null) {
                sharedPrefsHelper.saveString(
                    "pref_jwt_auth_token",
                    response.result!!.tokens!!.authenticate
                )
            }

            // New accounts also save the referral and are tracked as a Google sign-up. Only this
            // branch passes true as the second argument to navigateTo.
            if (profile.isNewRegistration) {
                if (sharedPrefsHelper != null) {
                    saveReferral(sharedPrefsHelper, response.result!!.referral, false)
                }
                AppsFlyerUtils.trackSignUpComplete(
                    fragment.requireContext(),
                    AppsFlyerUtils.SIGN_UP_GOOGLE
                )
                HomeActivity.navigateTo(fragment.requireContext(), true)
            } else {
                AppsFlyerUtils.trackLogin(fragment.requireContext())
                HomeActivity.navigateTo(fragment.requireContext(), false)
            }

            // Finishing the host activity takes this sheet down with it, so HomeActivity is the
            // screen left in front.
            fragment.activity?.finish()

        }

    }
}

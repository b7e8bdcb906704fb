/*
 * Handles the outcome of a Google register or login request made from the social registration
 * dialog. On failure, an RpcClientException with code 1000 shows orLayout and hides
 * lostProgressDialog in the fragment's binding, and every other error shows a network error
 * message. On success, it stores the registration flag, the user's level, experience and both JWT
 * tokens. It then tracks the event and opens HomeActivity, passing whether the account is new,
 * before finishing the host activity.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Handler
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.saveReferral
import com.galvibex.android.app.ui.activity.HomeActivity
import timber.log.Timber

class GoogleRegistrationCallback (private val fragment: RegistrationViaSocialsDialogFragment) : ApiManager.SimpleCallback<LoginRpcResponse>() {

    override fun onError(t: Throwable) {
        Timber.e("Unable to make register request")

        if(t is RpcClientException) {
            if(t.code == 1000) {
                fragment.binding.orLayout.visibility = View.VISIBLE
                fragment.binding.lostProgressDialog.visibility = View.GONE
            } else {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }
        } else {
            MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
        }
    }

    override fun onNext(t: LoginRpcResponse) {
        // requireContext() below throws IllegalStateException once the fragment is detached, so a
        // late response is dropped here.
        if (!fragment.isAdded) {
            return
        }

        Timber.d("Register via Google was successful")

        // Each !! throws NullPointerException if the response lacks result, user or about.
        val isNewRegistration = t.result!!.user!!.about!!.isNewRegistration
        UnchangingPrefsUtils.markNewRegistration(isNewRegistration)

        val profile = Profile(t.result!!.user!!)
        // The no-argument Handler binds to the current thread's Looper. loggedInUser is therefore
        // assigned only after onNext returns, not before the prefs writes and navigation below.
        Handler().post { Profile.loggedInUser = profile }

        fragment.getPrefsHelper().setInt(profile.level, "pref_user_level")
        fragment.getPrefsHelper().setInt(profile.experience, "pref_user_exp")
        fragment.getPrefsHelper().putString("pref_jwt_refresh_auth_token", t.result!!.tokens!!.refresh)
        fragment.getPrefsHelper().putString("pref_jwt_auth_token", t.result!!.tokens!!.authenticate)

        // Branches on the Profile's flag rather than the local isNewRegistration. New accounts
        // save the referral and are sent to HomeActivity with true; returning users are tracked as
        // a login and sent with false.
        if (profile.isNewRegistration) {
            fragment.getPrefsHelper().let {
                saveReferral(it, t.result!!.referral, false)
            }

            AppsFlyerUtils.trackSignUpComplete(fragment.requireContext(), AppsFlyerUtils.SIGN_UP_GOOGLE)

            HomeActivity.navigateTo(fragment.requireContext(), true)
        } else {
            AppsFlyerUtils.trackLogin(fragment.requireContext())

            HomeActivity.navigateTo(fragment.requireContext(), false)
        }

        // activity may be null, in which case nothing is finished.
        fragment.activity?.finish()
    }
}

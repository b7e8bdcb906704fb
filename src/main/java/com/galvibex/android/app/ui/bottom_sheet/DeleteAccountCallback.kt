/*
 * Handles the reply to an account-deletion request. On success it wipes stored preferences and
 * user data, clears the in-memory logged-in profile, logs an analytics event and then runs
 * onComplete. On failure it only logs and shows a network error message.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.clearUserPrefs
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import timber.log.Timber

class DeleteAccountCallback(
    private val prefsHelper: SharedPrefsHelper,
    private val onComplete:  () -> Unit,
) : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {

    override fun onNext(response: BaseJsonRpcResponse) {
        Timber.d("Delete account was successful")
        // Local data is cleared before onComplete runs, so whatever the caller does next already
        // sees a signed-out state.
        prefsHelper.clear()
        clearUserPrefs(AppController.appContext, prefsHelper)
        Profile.loggedInUser = null

        FirebaseAnalyticsUtils.logEvent(AppController.appContext, "account_deleted", Bundle())
        onComplete()
    }

    /**
     * onComplete is not called here, so the caller stays where it is and the stored session is
     * left as it was.
     */
    override fun onError(t: Throwable) {
        Timber.e("Unable to delete account")
        MessageUtils.showError(Utility.getString(R.string.msg_network_error))
    }
}

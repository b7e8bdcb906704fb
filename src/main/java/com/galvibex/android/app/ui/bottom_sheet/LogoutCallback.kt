/*
 * Handles the reply to a logout request. On success it clears stored preferences and user data,
 * sets the logged-in profile to null and then runs onComplete. On error it logs and shows a
 * generic network error, and it leaves local state alone without calling onComplete.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.clearUserPrefs
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.ui.R
import timber.log.Timber

class LogoutCallback(
    private val prefsHelper: SharedPrefsHelper,
    private val onComplete:  () -> Unit
) : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {

    override fun onNext(response: BaseJsonRpcResponse) {
        Timber.d("Logout was successful")
        prefsHelper.clear()
        clearUserPrefs(AppController.appContext, prefsHelper)
        // The profile is cleared before onComplete, so any screen opened next finds no logged-in
        // user.
        Profile.loggedInUser = null
        onComplete.invoke()
    }
    override fun onError(t: Throwable) {
        Timber.e("Unable to logout user")
        MessageUtils.showError(Utility.getString(R.string.msg_network_error))
    }
}

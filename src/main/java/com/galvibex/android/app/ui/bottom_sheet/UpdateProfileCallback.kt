/*
 * Handles a profile-update reply. Any error reply or failure sends the generic network error text
 * to onError. Otherwise it replaces the logged-in profile when the reply carries a user, saves the
 * tokens and runs onSuccess.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.saveTokens
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.ui.R

class UpdateProfileCallback(
    private val onError: (String?) -> Unit,
    private val prefsHelper: SharedPrefsHelper,
    private val onSuccess: () -> Unit
) : ApiManager.SimpleCallback<UpdateProfileRpcResponse>() {

    override fun onNext(response: UpdateProfileRpcResponse) {
        // The early return keeps the stored profile and tokens unchanged when the server reports
        // an error.
        if (response.hasError()) {
            onError.invoke(Utility.getString(R.string.msg_network_error))
            return
        }

        val newUser = response.getNewUser()
        // A reply without a user keeps the current profile, but it still saves tokens and reports
        // success.
        if (newUser != null) {
            Profile.loggedInUser = Profile(newUser)
        }

        saveTokens(prefsHelper, response)

        onSuccess.invoke()
    }

    override fun onError(t: Throwable) {
        onError.invoke(Utility.getString(R.string.msg_network_error))
    }
}

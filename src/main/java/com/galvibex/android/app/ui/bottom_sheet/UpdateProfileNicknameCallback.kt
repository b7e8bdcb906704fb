/*
 * Handles the reply to a nickname change. An error code that marks the nickname as taken is turned
 * into its own message, and every other error, plus any transport failure, gives the generic
 * network error. On success it replaces the logged-in profile when a user is returned, saves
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

class UpdateProfileNicknameCallback(
    private val onError: (String?) -> Unit,
    private val prefsHelper: SharedPrefsHelper,
    private val onSuccess: () -> Unit
) : ApiManager.SimpleCallback<UpdateProfileRpcResponse>() {

    override fun onNext(response: UpdateProfileRpcResponse) {
        // Any other error code, such as -32000, falls back to the generic network error text.
        if (response.hasError()) {
            // -32019: the nickname is already taken
            val message: String = if (response.errorCode == -32019) {
                Utility.getString(R.string.msg_nickname_already_taken)
            } else {
                Utility.getString(R.string.msg_network_error)
            }
            onError.invoke(message)
            return
        }

        val newUser = response.getNewUser()
        // Without a returned user the old profile stays, but tokens are still saved and success is
        // reported.
        if (newUser != null) {
            Profile.loggedInUser = Profile(newUser)
        }

        saveTokens(prefsHelper, response)

        onSuccess.invoke()
    }

    /**
     * A transport failure never produces the nickname-taken text, only the generic one.
     */
    override fun onError(t: Throwable) {
        onError.invoke(Utility.getString(R.string.msg_network_error))
    }
}

/*
 * Handles the server's answer to a nickname availability check for
 * CreateYourProfileDialogFragment, and only when the name is free continues into its updateProfile
 * with the stored nickname and avatar.
 */
package com.galvibex.android.app.ui.fragment.dialog

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.CheckEmailAvailabilityRpcResponse
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class NicknameAvailabilityCallback(
        private val fragment: CreateYourProfileDialogFragment,
        private val nickname: String,
        private val avatar: Avatar?
) : ApiManager.SimpleCallback<CheckEmailAvailabilityRpcResponse>() {


    /**
     * Transport failures show the same network message as an unrecognized error code.
     */
    override fun onError(throwable: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(response: CheckEmailAvailabilityRpcResponse) {
        // A missing result counts as taken. Error code -32602 shows the nickname-taken message,
        // and any other code shows the generic network error. In both cases the profile is not
        // updated.
        if (response.result == null || response.result!!.isTaken) {
            //the nickname is not available
            if (response.errorCode == -32602) {
                fragment.apply {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_nickname_already_taken))
                }
            } else {
                fragment.apply {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }
            }

        } else {
            //the nickname is available
            fragment.updateProfile(nickname, avatar)
        }
    }
}

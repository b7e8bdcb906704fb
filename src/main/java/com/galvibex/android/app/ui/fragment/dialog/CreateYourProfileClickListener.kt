/*
 * Handles the two buttons of the profile dialog, with mode choosing between them. Confirm reads
 * the typed nickname and the selected avatar. If the nickname matches the logged-in user's, it
 * updates the profile directly. Otherwise it first asks the server whether the nickname is
 * available and lets the callback continue. Any other mode closes the dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.text.TextUtils
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.CheckNicknameAvailabilityRpcRequest
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import kotlin.jvm.internal.Ref

class CreateYourProfileClickListener(
    val fragment: CreateYourProfileDialogFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            CONFIRM -> {
                // The wait message appears before both paths, including the direct update.
                MessageUtils.showMessage(Utility.getString(R.string.msg_please_wait))
                // Nickname and avatar are captured at click time, so later edits in the dialog do
                // not change what is sent.
                val nickname = Ref.ObjectRef<String>()
                nickname.element = fragment.binding.nicknameInput.text.toString()
                val avatar = Ref.ObjectRef<Avatar?>()
                avatar.element = fragment.selectedAvatar
                // The nickname comes from toString and is never null, so when no user is logged in
                // the comparison fails and the availability check runs.
                if (TextUtils.equals(nickname.element, fragment.loggedInUser?.nickName)) {
                    fragment.updateProfile(nickname.element, avatar.element)
                } else {
                    // If the hosting activity is not a NetworkActivity, the cast throws.
                    ApiManager.makeApiCall(
                        (fragment.activity as NetworkActivity).apiService.checkNicknameAvailability(CheckNicknameAvailabilityRpcRequest(nickname.element)),
                        NicknameAvailabilityCallback(fragment, nickname.element, avatar.element)
                    )
                }
            }
            else -> {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val CONFIRM = 0
    }
}

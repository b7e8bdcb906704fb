/*
 * Handles the push-permission dialog's buttons. Action 0 asks the callback to show the
 * notification permission and then dismisses; any other action only dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

class PushNotificationClickListener(val fragment: PushNotificationDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.callback.showNotificationPermission()
                fragment.dismissAllowingStateLoss()
            }
            else -> fragment.dismissAllowingStateLoss()
        }
    }
}

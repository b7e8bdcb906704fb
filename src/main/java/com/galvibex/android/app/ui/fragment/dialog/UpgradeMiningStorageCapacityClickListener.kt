/*
 * Handles the close and upgrade buttons of the storage upgrade dialog, with mode 0 meaning close.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View
import com.galvibex.android.app.view.button.ButtonView

class UpgradeMiningStorageCapacityClickListener(
    val fragment: UpgradeMiningStorageCapacityDialogFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            CLOSE -> {
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                // At maximum capacity, upgrading only closes the dialog. Otherwise the request
                // goes to the callback and the button switches to loading.
                if (fragment.mining.isMaxStorageCapacityReached()) {
                    fragment.dismissAllowingStateLoss()
                } else {
                    fragment.callback?.upgrade(fragment.mining)
                    // Loading is set even when callback is null, in which case no request is sent.
                    fragment.binding.upgradeButton.changeState(ButtonView.State.LOADING)
                }
            }
        }
    }

    companion object {
        private const val CLOSE = 0
    }
}

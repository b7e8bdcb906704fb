/*
 * Drains the fragment's post-game queues one dialog per call, but only once continue has been
 * clicked and the compose view is hidden. Every bottom sheet goes before any dialog, and each one
 * shown gets this same callback, so its dismissal shows the next. With both queues empty, the game
 * is closed.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment

class NewGameFragmentDismissProgressDialogCallback(private val fragment: NewGameFragment) :
    BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        if (fragment.continueClicked) {
            // While a signpost or the progress dialog fills the compose view, nothing happens.
            // hideProgressOverlay with isDismissed true calls back here once the view is hidden.
            if (fragment.binding.compose.visibility != View.VISIBLE) {
                if (fragment.bottomSheetQueue.isEmpty() && fragment.dialogQueue.isEmpty()) {
                    fragment.closeGame()
                } else {
                    val callback = fragment.dismissProgressDialogCallback
                    if (fragment.bottomSheetQueue.isNotEmpty()) {
                        val bottomSheetDialog = fragment.bottomSheetQueue[0]
                        // The entry is removed before it is shown, so the call made on its
                        // dismissal takes the next one.
                        fragment.bottomSheetQueue.removeAt(0)

                        // The lotto sheet (a feature sheet) reports its dismissal through its lambda.
                        if (bottomSheetDialog is BaseBottomSheetDialogFragment) {
                            bottomSheetDialog.dismissCallback = callback
                        } else if (bottomSheetDialog is LottoListBottomSheetFragment) {
                            bottomSheetDialog.onDismissed = { callback.dismissed() }
                        }
                        bottomSheetDialog.show(fragment.requireActivity().supportFragmentManager, bottomSheetDialog.tag)
                    } else if (fragment.dialogQueue.isNotEmpty()) {
                        val dialog = fragment.dialogQueue[0]
                        fragment.dialogQueue.removeAt(0)

                        dialog.dismissCallback = callback
                        dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
                    }
                }
            }
        }
    }
}

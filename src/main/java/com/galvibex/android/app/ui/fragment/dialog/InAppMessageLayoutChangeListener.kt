/*
 * Keeps the dialog's button in step with its data: after each layout change, the button is shown
 * only when the message data has a non-empty "button_copy" entry.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.text.TextUtils
import android.view.View

class InAppMessageLayoutChangeListener(
    val fragment: InAppMessageDialogFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // If the data is null or the key is missing, isEmpty sees null and the button is hidden.
        fragment.binding.buttonView.visibility =
            if (TextUtils.isEmpty(fragment.data?.get("button_copy"))) View.GONE else View.VISIBLE
    }
}

package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets. A configured dialog opens fully expanded (see
 * BottomSheetExpandListener), and dismissCallback hears about dismiss, dismissAllowingStateLoss and
 * cancel.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface DismissCallback {
        fun dismissed()
    }

    var dismissCallback: DismissCallback? = null

    /** Makes the dialog open fully expanded once it is shown. */
    fun configureDialog(dialog: Dialog) {
        dialog.setOnShowListener(BottomSheetExpandListener(this))
    }

    @JvmName("configureThisDialog")
    fun Dialog.configureDialog() = configureDialog(this)

    fun setUpDialog(dialog: Dialog) = configureDialog(dialog)

    fun setUpBottomSheet(dialog: Dialog) = configureDialog(dialog)

    fun setupBottomSheet(dialog: Dialog) = configureDialog(dialog)

    override fun dismiss() {
        try {
            super.dismiss()
            dismissCallback?.dismissed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
            dismissCallback?.dismissed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallback?.dismissed()
    }
}

/*
 * Confirms logout from the profile sheet: it closes the dialog, then asks the view model to log
 * out.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.content.DialogInterface

class LogoutConfirmListener(val fragment: ProfileBottomSheetFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel.logout(fragment.logoutCallback)
    }
}

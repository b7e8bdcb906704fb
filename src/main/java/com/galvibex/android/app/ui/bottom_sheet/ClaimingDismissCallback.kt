/*
 * Reloads the claiming fragment's data through its view model whenever a sheet is dismissed.
 */
package com.galvibex.android.app.ui.bottom_sheet

class ClaimingDismissCallback(private val fragment: ClaimingBottomSheetFragment) : BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        fragment.viewModel.fetchAll()
    }
}

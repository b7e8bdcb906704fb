/*
 * Reloads the initial cards through the view model each time the bottom sheet it is attached to
 * reports that it was dismissed.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.viewModel.CardsViewModel

class ActiveCardsDismissCallback(
    private val viewModel: CardsViewModel
) : BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        viewModel.loadInitialCards()
    }
}

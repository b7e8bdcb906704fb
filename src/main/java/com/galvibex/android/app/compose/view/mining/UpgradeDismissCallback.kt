/*
 * Reloads the view model's data for its current mining when the bottom sheet dialog is dismissed;
 * mining must be non-null then.
 */
package com.galvibex.android.app.compose.view.mining

import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.viewModel.MiningCustomUpgradeViewModel

class UpgradeDismissCallback(
    private val viewModel: MiningCustomUpgradeViewModel,
) : BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        val mining = viewModel.mining!!
        viewModel.loadData(mining, false)
    }
}

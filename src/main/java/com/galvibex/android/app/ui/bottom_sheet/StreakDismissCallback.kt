/*
 * Reloads daily check-in information for a given streak sheet when another sheet reports its
 * dismissal, sending the same batched request as that sheet's own onViewCreated.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.app.viewModel.StreakApiCallback

class StreakDismissCallback(private val streakFragment: StreakBottomSheetFragment) : BaseBottomSheetDialogFragment.DismissCallback {

    override fun dismissed() {
        // Load data
        val viewModel = streakFragment.viewModel
        val requests = arrayListOf<Any>()
        requests.add(DailyCheckinGetInformationRpcRequest())

        ApiManager.makeApiCall(viewModel.api()
            .batchDifferentRequest(requests), StreakApiCallback(viewModel))
    }
}

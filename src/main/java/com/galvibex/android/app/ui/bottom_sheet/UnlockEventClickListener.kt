/*
 * Handles every button in the unlock-event bottom sheet through one listener class keyed by an
 * action code. Codes 0 to 3 open or show the draw URL, the promo URL or the code info, and code 4
 * dismisses the sheet. Any other code submits the entered promo code to start mining through a
 * batched API request.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import android.widget.Toast
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.StartMiningRpcRequest
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.UnlockEventApiCallback

class UnlockEventClickListener(val fragment: UnlockEventBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> Utility.openUrl(fragment.requireContext(), fragment.draw?.url)
            1 -> Toast.makeText(fragment.context, fragment.draw?.url, Toast.LENGTH_LONG).show()
            2 -> Utility.openUrl(fragment.requireContext(), fragment.mining?.promoUrl)
            3 -> Toast.makeText(fragment.context, fragment.mining?.codeInfo, Toast.LENGTH_LONG).show()
            4 -> fragment.dismissAllowingStateLoss()
            else -> {
                val viewModel = fragment.viewModel
                // A null text becomes an empty promo code.
                val promoCode = fragment.binding.editText.text?.toString() ?: ""
                val mining = fragment.mining
                viewModel.callback = fragment

                val requests = ArrayList<StartMiningRpcRequest>()
                // With no mining set, no request is added and an empty batch is still sent.
                mining?.let { requests.add(StartMiningRpcRequest(it.id, promoCode)) }
                ApiManager.makeApiCall(viewModel.apiService().batchDifferentRequest(requests), UnlockEventApiCallback(viewModel))
            }
        }
    }
}

/*
 * Handles the buttons of the lucky-game unlock sheet through one listener keyed by an action code.
 * Code 0 clears the password field, 1 opens the password info as a URL, 2 shows it inline, and 3
 * dismisses the sheet. Any other code sends the typed password to unlock the game in a one-item
 * batch request.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.LuckyGameUnlockRpcRequest
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.UnlockLuckyGameApiCallback

class UnlockLuckyGameClickListener(val fragment: UnlockLuckyGameBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.binding.editText.setText("")
            1 -> Utility.openUrl(fragment.requireContext(), fragment.luckyGame?.passwordInfo)
            2 -> {
                fragment.binding.passwordDescriptionHighlight.text = fragment.luckyGame?.passwordInfo
                fragment.binding.passwordDescriptionHighlight.visibility = View.VISIBLE
            }
            3 -> fragment.dismissAllowingStateLoss()
            else -> {
                val viewModel = fragment.viewModel
                // A null text becomes an empty password.
                val passwordValue = fragment.binding.editText.text?.toString() ?: ""
                // The submit path requires luckyGame to be set; a null value throws before any
                // request is built.
                val luckyGame = fragment.luckyGame!!
                viewModel.callback = fragment
                val requests = ArrayList<LuckyGameUnlockRpcRequest>()
                requests.add(LuckyGameUnlockRpcRequest(luckyGame.id, passwordValue))
                ApiManager.makeApiCall(viewModel.apiService().batchDifferentRequest(requests), UnlockLuckyGameApiCallback(viewModel))
            }
        }
    }
}

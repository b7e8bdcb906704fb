/*
 * Handles the reply to an item purchase; a successful reply refreshes the user balance shown on
 * newGameFragment.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse

class BaseGameViewModelPurchaseItemCallback(
    private val model: BaseGameViewModel
) : ApiManager.SimpleCallback<BaseJsonRpcResponse>()
{
    override fun onError(error: Throwable) {
        val hasFragment = model.newGameFragment != null

        if (hasFragment) {
        }
    }

    override fun onNext(result: BaseJsonRpcResponse) {
        val hasError = result.hasError()
        if (hasError) {
            result.errorCode
            val hasFragment = model.newGameFragment != null
            if (hasFragment) {
            }
        } else {
            // The refresh is skipped when newGameFragment is null.
            model.newGameFragment?.refreshUserBalance()
        }
    }
}

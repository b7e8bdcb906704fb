/*
 * Passes the outcome of an extra-life purchase reply to the model's game controller. Success calls
 * getExtraLife(true) and refreshes the balance on newGameFragment; an error reply calls
 * getExtraLife(false).
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse

class BaseGameViewModelBuyExtraLifeCallback(
    private val model: BaseGameViewModel
) : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {

        override fun onError(error: Throwable) {
            val hasFragment = model.newGameFragment != null
            if (hasFragment) {

            }
        }

        override fun onNext(result: BaseJsonRpcResponse) {
            val hasError = result.hasError()
            if (!hasError) {
                // Needs model.gameController to be initialized, because it is lateinit in
                // BaseGameViewModel.
                model.gameController.getExtraLife(true)
                model.newGameFragment?.refreshUserBalance()
                // Returns early, so the error handling below runs only for a failed reply.
                return
            }

            model.gameController.getExtraLife(false)
            result.errorCode
            val hasFragment = model.newGameFragment != null
            if (hasFragment) {

            }
        }
}

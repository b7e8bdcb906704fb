/*
 * Ends a withdraw submission for WithdrawFormViewModel. Success clears isLoading and posts
 * finished true. Every error clears isLoading and then reports the failure by toast or through
 * accountError.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.core.network.exception.RpcClientException
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class WithdrawFormSubmitCallback (private val viewModel: WithdrawFormViewModel) : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
    override fun onNext(t: BaseJsonRpcResponse) {
        viewModel.isLoading.postValue(false)
        viewModel.finished.postValue(true)
    }

    override fun onError(throwable: Throwable) {
        viewModel.isLoading.postValue(false)

        if (throwable is RpcClientException) {
            // 0 means no toast. Only code 1084 leaves it at 0, and that code posts accountError
            // instead. Unknown codes fall back to the network-error text.
            var text = 0
            // Server error codes mapped to user messages; 1084 flags the account instead
            when (throwable.code) {
                1084 -> viewModel.accountError.postValue(true)
                1035 -> text = R.string.msg_error_withdraw_1
                1061 -> text = R.string.msg_error_withdraw_2
                -32602 -> text = R.string.msg_error_withdraw_4
                else -> text = R.string.msg_network_error
            }
            if (text != 0) MessageUtils.toast(Utility.getString(text))
        } else {
            MessageUtils.toast(Utility.getString(R.string.msg_network_error))
        }
    }
}

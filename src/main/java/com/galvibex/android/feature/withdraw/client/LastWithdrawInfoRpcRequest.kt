/*
 * JSON-RPC request for wallet.getLastWithdrawalInfo with no arguments. Every instance sends empty
 * Params and the same fixed request id.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class LastWithdrawInfoRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {
    override fun getMethod(): String =
        "wallet.getLastWithdrawalInfo"

    companion object {
        const val REQUEST_ID = "LastWithdrawInfoRpcRequest"
    }

    class Params : BaseJsonRpcRequest.Params()
}

package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Voucher
import com.google.gson.annotations.SerializedName

/**
 * Reply to the vouchers request: the user's vouchers.
 */
class GetVouchersRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("vouchers")
        var vouchers: ArrayList<Voucher>? = null
    }
}

/*
 * Gson model whose DailyFreebiesGetInfoResult stays null when missing and can't be reassigned
 * outside this class.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

internal class DailyFreebiesGetInfoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: DailyFreebiesGetInfoResult? = null
        private set
}

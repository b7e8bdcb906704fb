/*
 * Wraps the offline bonus under result.offlineBonus. The result is nullable and offlineBonus is
 * lateinit, so the key must be in the payload before the bonus is read.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.OfflineBonus
import com.google.gson.annotations.SerializedName

class OfflineBonusRpcResponse  : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("offlineBonus")
        lateinit var offlineBonus: OfflineBonus
    }
}

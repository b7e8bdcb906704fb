package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.PromoEvent
import com.google.gson.annotations.SerializedName

/**
 * Reply to the promo events request: the promo events running now.
 */
class GetPromoEventsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    /**
     * The events of the reply; empty when it carried no result.
     */
    val promoEvents: ArrayList<PromoEvent>
        get() = result?.promoEvents ?: ArrayList()

    class Result {
        @SerializedName("promoEvents")
        var promoEvents: ArrayList<PromoEvent> = ArrayList()
    }
}

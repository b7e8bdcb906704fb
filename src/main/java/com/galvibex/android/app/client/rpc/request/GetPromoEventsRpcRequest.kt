package com.galvibex.android.app.client.rpc.request

/**
 * The promo events the home screen shows.
 */
class GetPromoEventsRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetPromoEventsRpcRequest"
    }

    override fun getMethod(): String = "app.getPromoEvents"

    class Params : BaseJsonRpcRequest.Params()
}

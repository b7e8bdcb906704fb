package com.galvibex.android.app.client.rpc.request

/**
 * The levels (with their experience, multiplier and unlocked games), the game tiers and the unlock levels.
 */
class GetLevelsAndTiersRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetLevelsAndTiersRpcRequest"
    }

    override fun getMethod(): String = "app.getLevelsAndTiers"

    class Params : BaseJsonRpcRequest.Params()
}

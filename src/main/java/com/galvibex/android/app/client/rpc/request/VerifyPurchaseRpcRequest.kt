/*
 * Builds the shop.verifyPurchase JSON-RPC request, which sends a purchase token and a product id
 * to the server. The subscriptionService key is always set to "google-play". The place argument is
 * sent as given, and the PLACE_ constants hold the strings used for it.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class VerifyPurchaseRpcRequest(token: String, productId: String, place: String): BaseJsonRpcRequest(Params(GOOGLE, token, productId, place), REQUEST_ID) {
    /**
     * REQUEST_ID also serves as the method name, so the request id and the method are both
     * "shop.verifyPurchase".
     */
    override fun getMethod(): String {
        return REQUEST_ID
    }

    class Params(@SerializedName("subscriptionService") var subscriptionService: String,
                 @SerializedName("token") var token: String,
                 @SerializedName("productId") var productId: String,
                 @SerializedName("place") var place: String
    ) : BaseJsonRpcRequest.Params()

    companion object {
        /**
         * Fixed value for subscriptionService; the constructor has no parameter for passing
         * another.
         */
        val GOOGLE = "google-play"
        val REQUEST_ID = "shop.verifyPurchase"

        val PLACE_PLAY_SCREEN_ICON = "play-screen-icon"
        val PLACE_PLAY_SCREEN_POPUP = "play-screen-popup"
        val PLACE_SHOP_DEFAULT = "shop-default"
        val PLACE_SHOP_PROMO_CARD = "shop-promo-card"
        val PLACE_SHOP_PROMO_SECTION = "shop-promo-section"
        val PLACE_SHOP_PROMO_POPUP = "shop-promo-popup"
        val PLACE_IN_GAME_DEFAULT = "in-game-default"
        val PLACE_IN_GAME_PROMO = "in-game-promo"
        val PLACE_MISSION_UNLOCK_DEFAULT = "mission-unlock-default"
        val PLACE_MISSION_UNLOCK_PROMO = "mission-unlock-promo"
        val PLACE_IN_GAME_LIVES_DEFAULT = "in-game-lives-default"
        val PLACE_IN_GAME_LIVES_PROMO = "in-game-lives-promo"
        val PLACE_PLAY_SCREEN_LIVES_DEFAULT = "play-screen-lives-default"
        val PLACE_PLAY_SCREEN_LIVES_PROMO = "play-screen-lives-promo"
    }
}

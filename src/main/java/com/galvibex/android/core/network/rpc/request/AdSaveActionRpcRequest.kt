/*
 * Builds the ad.saveAction request, which reports an ad event such as a view, click or reward to
 * the server. One constructor copies a filled DataModel field by field. The other covers
 * interstitial ads shown in-game and leaves everything else at the Params defaults. Both send the
 * fixed id AdSaveActionRpcRequest, and every payload carries the platform field.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class AdSaveActionRpcRequest : BaseJsonRpcRequest {

    /**
     * Copies every DataModel field in order, and tickets becomes ticketsCount. Because DataModel
     * requires tickets and ticketMultiplier, the Params defaults for those two never apply on this
     * path.
     */
    constructor(model: DataModel) : super(
        AdSaveActionParams(
            model.gameId,
            model.adAction,
            model.adType,
            model.adPlace,
            model.adNetwork,
            model.tickets,
            model.ticketMultiplier,
            model.adUnavailable,
            model.miningEventId,
            model.uuid,
            model.multiplier,
            model.adRevenue,
            model.adEcpm,
            model.adCount,
            model.adDisabled,
            model.battleId
        ),
        "AdSaveActionRpcRequest"
    )

    /**
     * Fixes adType to interstitial and adPlace to in-game. The result is ticketsCount 0,
     * ticketMultiplier 2, adUnavailable false, and the mining, uuid, multiplier, count and battle
     * fields null.
     */
    constructor(
        gameId: Int?,
        adAction: String,
        adNetwork: String?,
        adRevenue: Float?,
        eCPM: Float?,
        adDisabled: Boolean
    ) : super(
        AdSaveActionParams(
            gameId = gameId,
            adAction = adAction,
            adType = "interstitial",
            adPlace = "in-game",
            adNetwork = adNetwork,
            adRevenue = adRevenue,
            adEcpm = eCPM,
            adDisabled = adDisabled
        ),
        "AdSaveActionRpcRequest"
    )

    /**
     * The base constructor reads this to fill the method field.
     */
    override fun getMethod(): String {
        return "ad.saveAction"
    }

    companion object {
        // What the out-of-lives dialog's rewarded ad is reported as
        const val AD_GET_EXTRA_LIFE = "get_extra_life"
        /**
         * Rewarded ads use this type; the short constructor's interstitial type has no constant
         * here.
         */
        const val AD_TYPE_REWARDED = "rewarded"
        const val AD_PLACE_LIVES_DIALOG = "lives_dialog"
        const val AD_NETWORK_IRON_SOURCE = "iron_source"

        // The other actions, places and reasons the callers report
        const val AD_ACTION_VIEW = "view"
        const val AD_ACTION_CLICK = "click"
        const val AD_ACTION_DOUBLE = "double"
        const val AD_GET_GET_MINING_BOOSTER = "get_mining_booster"
        const val AD_GET_SPIN_LUCKY_GAME = "spin_lucky_game"
        const val AD_VIEW_TO_GET_TASK_REWARD = "view_to_get_task_reward"
        const val AD_MINI_MISSION = "mini_mission"
        const val AD_QUEST = "quest"
        const val MISSION_ALL_DONE = "mission_all_done"
        /**
         * Same value the short constructor hard-codes for adPlace.
         */
        const val AD_PLACE_IN_GAME = "in-game"
        const val AD_PLACE_DAILY_REWARD = "daily_reward"
        const val AD_PLACE_MINING = "mining"
        const val AD_PLACE_TASK = "task"
        const val AD_PLACE_RAFFLE_CLAIM = "raffle_claim"
        const val AD_PLACE_LOTTO_CLAIM = "lotto_claim"

        // The piggy bank sheet's rewarded ad (it smashes the bank)
        const val AD_GET_PIGGY_TICKETS = "get_piggy_tickets"
        const val AD_PLACE_PIGGY_BANK = "piggy_bank"

        /**
         * Mutable holder that callers fill before building the request. battleId is outside the
         * constructor, so it is set by assignment and stays null until then.
         */
        class DataModel(
            var gameId: Int?,
            var adAction: String?,
            var adType: String?,
            var adPlace: String?,
            var adNetwork: String?,
            var tickets: Int,
            var ticketMultiplier: Float,
            var adUnavailable: Boolean = false,
            var miningEventId: Int? = null,
            var uuid: String? = null,
            var multiplier: Int? = null,
            var adRevenue: Float? = null,
            var adEcpm: Float? = null,
            var adCount: Int? = null,
            var adDisabled: Boolean = false
        ) {
            // The battle the ad showed in, if any
            var battleId: String? = null
        }
    }

    /**
     * Serialized under these names. The defaults only take effect through the short constructor,
     * since the DataModel constructor passes every argument.
     */
    class AdSaveActionParams(
        @SerializedName("gameId")
        val gameId: Int?,
        @SerializedName("adAction")
        val adAction: String?,
        @SerializedName("adType")
        val adType: String?,
        @SerializedName("adPlace")
        val adPlace: String?,
        @SerializedName("adNetwork")
        val adNetwork: String?,
        @SerializedName("ticketsCount")
        val ticketsCount: Int = 0,
        @SerializedName("ticketMultiplier")
        val ticketMultiplier: Float = 2f,
        @SerializedName("adUnavailable")
        val adUnavailable: Boolean = false,
        @SerializedName("miningEventId")
        val miningEventId: Int? = null,
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("multiplier")
        val multiplier: Int? = null,
        @SerializedName("adRevenue")
        val adRevenue: Float? = null,
        @SerializedName("adEcpm")
        val adEcpm: Float? = null,
        @SerializedName("adCount")
        val adCount: Int? = null,
        @SerializedName("adDisabled")
        val adDisabled: Boolean = false,
        @SerializedName("battleId")
        val battleId: String? = null
    ) : Params() {
        /**
         * Not a constructor parameter, so every payload reports app-android and no caller can
         * change it.
         */
        @SerializedName("platform")
        val platform: String = "app-android"
    }
}

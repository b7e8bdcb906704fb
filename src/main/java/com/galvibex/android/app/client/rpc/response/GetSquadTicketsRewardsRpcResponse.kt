/*
 * Gson target for a reply listing squad ticket rewards; each SquadTicketsReward keeps its raw type
 * string, and getTypeValue maps that string onto the Type enum for callers.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.Reward
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetSquadTicketsRewardsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("squadTicketsRewards")
        lateinit var squadTicketsRewards: ArrayList<SquadTicketsReward>
    }

    class SquadTicketsReward {
        enum class Type {
            REFERAL, ANTONIO, SQUAD, ADDED_ANTONIO
        }

        @SerializedName("created")
        var created: String? = null

        /**
         * This is lateinit, so reading it when the reply lacked a reward key throws.
         */
        @SerializedName("reward")
        lateinit var reward: Reward

        @SerializedName("user")
        var user: NewProfile? = null

        @SerializedName("type")
        var type: String = ""

        /**
         * Unrecognised strings, including the default empty one, fall back to SQUAD, so
         * "gained-by-unknown" yields SQUAD, the same as "gained-by-squad-reward-claim".
         */
        fun getTypeValue(): Type {
            return when (type) {
                "gained-by-inviting-user-using-referral" -> Type.REFERAL
                "gained-by-offline-bonus" -> Type.ANTONIO
                "gained-by-squad-reward-claim" -> Type.SQUAD
                "gained-by-activating-offline-bonus" -> Type.ADDED_ANTONIO
                else -> Type.SQUAD
            }
        }
    }
}

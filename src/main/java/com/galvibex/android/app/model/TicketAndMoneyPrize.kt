/*
 * Groups prizes by kind for Gson, and each Prize classifies itself from its reward.
 */
package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

class TicketAndMoneyPrize {

    @SerializedName("tickets")
    var tickets: ArrayList<Prize> = ArrayList()

    @SerializedName("money")
    var money: ArrayList<Prize> = ArrayList()

    @SerializedName("booster")
    var booster: ArrayList<Prize> = ArrayList()

    @SerializedName("gmeeToken")
    var gmeeToken: ArrayList<Prize> = ArrayList()

    class Prize {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("reward")
        var reward: Reward? = null

        // A prize with no reward counts as a booster, and isGmee then returns false because a null
        // reward is treated as 0 cents. A reward with gmeeTokenCents 50 is gmee but not a booster.
        fun isBooster(): Boolean {
            return reward == null
        }

        fun isGmee(): Boolean {
            return (reward?.gmeeTokenCents ?: 0) > 0
        }
    }

    class Reward {
        @SerializedName("gmeeTokenCents")
        var gmeeTokenCents = 0

        @SerializedName("tickets")
        var tickets = 0

        @SerializedName("usdCents")
        var usdCents = 0
    }
}

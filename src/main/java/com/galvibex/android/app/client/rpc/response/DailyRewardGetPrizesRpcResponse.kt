/*
 * Holds the daily-reward prize listing reply: the daily reward, its ticket and money prizes, the
 * streak length, the wheel type and per-spin streak info.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.SpinDailyReward
import com.galvibex.android.app.model.StreakSpinInfo
import com.galvibex.android.app.model.TicketAndMoneyPrize
import com.google.gson.annotations.SerializedName

class DailyRewardGetPrizesRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * Both properties are lateinit: if "dailyReward" or "prizes" is missing, reading that
         * property throws UninitializedPropertyAccessException.
         */
        @SerializedName("dailyReward")
        lateinit var dailyReward: SpinDailyReward

        @SerializedName("prizes")
        lateinit var prizes: TicketAndMoneyPrize

        @SerializedName("streakDays")
        var streakDays: Int = 0

        @SerializedName("wheelType")
        var wheelType: String? = null

        /**
         * An empty list when the key is absent.
         */
        @SerializedName("streakSpinsInfo")
        var streakSpinsInfo: ArrayList<StreakSpinInfo> = ArrayList()
    }
}

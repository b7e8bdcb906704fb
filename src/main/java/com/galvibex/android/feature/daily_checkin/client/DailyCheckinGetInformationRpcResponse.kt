/*
 * Gson model for the check-in information reply: whether today is already claimed, the list of
 * days, missed days, the streak, and the last and next claim times as raw strings.
 */
package com.galvibex.android.feature.daily_checkin.client

import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DailyCheckinGetInformationRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName("claimedToday")
        var claimedToday: Boolean = false

        @SerializedName("dailyCheckinDays")
        lateinit var dailyCheckinDays: ArrayList<DailyCheckinDay>

        @SerializedName("missedDays")
        var missedDays: Int = 0

        /**
         * Defaults to 1, not 0, when the reply omits the streak.
         */
        @SerializedName("streak")
        var streak: Int = 1

        @SerializedName("lastClaimTimestamp")
        var lastClaimTimestamp: String = ""

        @SerializedName("nextClaimAvailableTimestamp")
        var nextClaimAvailableTimestamp: String = ""
    }
}

/*
 * Holds the check-in state from the server: the day list, the last and next claim times as
 * strings, whether today is claimed, the missed-day count and the streak.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.model.DailyCheckinDay
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class DailyCheckinGetInformationRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * Unlike the other fields it has no default, so it throws on read if "dailyCheckinDays" is
         * missing.
         */
        @SerializedName("dailyCheckinDays")
        lateinit var dailyCheckinDays: ArrayList<DailyCheckinDay>

        @SerializedName("lastClaimTimestamp")
        var lastClaimTimestamp = ""

        @SerializedName("nextClaimAvailableTimestamp")
        var nextClaimAvailableTimestamp = ""

        @SerializedName("claimedToday")
        var claimedToday = false

        @SerializedName("missedDays")
        var missedDays = 0

        @SerializedName("streak")
        var streak = 1
    }
}

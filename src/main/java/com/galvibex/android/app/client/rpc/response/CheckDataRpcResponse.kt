/*
 * Describes the reply to a data check as Gson reads it: an optional result with one status entry
 * per game, a push-token flag and optional lucky-ticket multipliers. Each class has a no-argument
 * constructor, so any key missing from the JSON keeps the default written here.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class CheckDataRpcResponse : BaseJsonRpcResponse() {

    /**
     * Stays null when the reply has no "result" key, so callers must check it before reading.
     */
    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        @SerializedName("games")
        var games: ArrayList<GameChecked> = ArrayList()

        @SerializedName("activePushToken")
        var activePushToken: Boolean = true

        @SerializedName("luckyTicketMultiplier")
        var luckyTicketMultiplier: LuckyTicketMultiplier? = null
    }

    @StabilityInferred(parameters = 0)
    class GameChecked {

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("newRelease")
        var newRelease: NewRelease? = null

        @SerializedName("gameExists")
        var gameExists: Boolean = true

        @SerializedName("upToDate")
        var upToDate: Boolean = true
    }

    @StabilityInferred(parameters = 0)
    class NewRelease {

        /**
         * The JSON key is "package", a Kotlin keyword, so the property takes another name.
         */
        @SerializedName("package")
        var gamePackage: String? = null

        @SerializedName("number")
        var number: Int = 0

        @SerializedName("size")
        var size: Int = 0
    }

    @StabilityInferred(parameters = 0)
    class LuckyTicketMultiplier {

        @SerializedName("tier1")
        var tier1: Float = 5f

        @SerializedName("tier2")
        var tier2: Float = 3f

        @SerializedName("tier3")
        var tier3: Float = 1.5f
    }
}

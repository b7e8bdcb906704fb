/*
 * Holds the parsed reply describing levels and tiers, with result carrying an optional UnlockLevel
 * plus lists of Level and Tier.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.model.Tier
import com.galvibex.android.app.model.UnlockLevel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetLevelsAndTiersRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        @SerializedName("unlockLevel")
        var unlockLevel: UnlockLevel? = null

        /**
         * Both lists start empty, so a reply missing either key yields an empty list, unlike
         * unlockLevel, which can be null.
         */
        @SerializedName("levels")
        var levels: ArrayList<Level> = ArrayList()

        @SerializedName("tiers")
        var tiers: ArrayList<Tier> = ArrayList()
    }
}

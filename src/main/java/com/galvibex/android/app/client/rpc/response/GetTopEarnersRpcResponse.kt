/*
 * Holds the parsed top-earners result: the list of winners, the signed-in user's own entry when
 * present, and the total amount given away in US cents.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcelable
import com.galvibex.android.app.model.LastWinner
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class GetTopEarnersRpcResponse : BaseJsonRpcResponse(), Parcelable {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("topEarners")
        var topEarners = ArrayList<LastWinner>()

        @SerializedName("authenticatedUser")
        var authenticatedUser: LastWinner? = null

        /**
         * A whole number of cents, so 150 means 1.50 USD. It stays 0 when the key is absent from
         * the payload.
         */
        @SerializedName("totalMoneyUsdCentsGivenAway")
        var totalMoneyUsdCentsGivenAway = 0
    }
}

/*
 * Gson target for a squad-info reply, where Result gathers member counts, reward totals, squad
 * settings and the list of new members as flat fields filled by key name.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.SquadSettings
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetSquadInfoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    /**
     * Gson creates Result through its no-arg constructor, so any key absent from the JSON keeps
     * the default shown here: 0, false, null or an empty list.
     */
    class Result {
        @SerializedName("moneyUsdCentsRewardFromNewSquadMembers")
        var moneyUsdCentsRewardFromNewSquadMembers: Int = 0

        @SerializedName("squadMembersCount")
        var squadMembersCount: Int = 0

        @SerializedName("squadSettings")
        var squadSettings: SquadSettings? = null

        @SerializedName("ticketsReward")
        var ticketsReward: Int = 0

        @SerializedName("ticketsRewardFromNewSquadMembers")
        var ticketsRewardFromNewSquadMembers: Int = 0

        @SerializedName("todayReferralRewardLimitReached")
        var todayReferralRewardLimitReached: Boolean = false

        @SerializedName("newSquadMembers")
        var newSquadMembers: ArrayList<Profile> = arrayListOf()
    }
}

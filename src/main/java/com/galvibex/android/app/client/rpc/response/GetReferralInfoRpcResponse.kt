package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

/**
 * Reply to user.getReferralInfo: how many friends the user invited and how many of them count
 * (reached the activation level), and the referral settings with the rewards for both sides.
 */
class GetReferralInfoRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("invitedUsers")
        var invitedUsers: Int? = null

        @SerializedName("invitedActivatedUsers")
        var invitedActivatedUsers: Int? = null

        @SerializedName("settings")
        var settings: Settings? = null
    }

    class Settings {
        @SerializedName("referralMinimumGameLevelForActivation")
        var referralMinimumGameLevelForActivation: Int? = null

        @SerializedName("todayReferralRewardLimitReached")
        var todayReferralRewardLimitReached: Boolean? = null

        @SerializedName("rewards")
        var rewards: Rewards? = null
    }

    /**
     * What the inviting user gets per number of activated referrals (each token's referrals), and
     * what the invited user gets.
     */
    class Rewards {
        @SerializedName("invitor")
        var invitor: ArrayList<VirtualToken>? = null

        @SerializedName("invitee")
        var invitee: ArrayList<VirtualToken>? = null
    }
}

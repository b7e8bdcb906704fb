package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * A claimable event of the user (user.getActivities): a finished mining session, a draw result, a
 * finished leaderboard, a qualified referral or a completed task, with what it gives.
 */
class Activity {
    @SerializedName("id")
    var id: Int = 0

    /**
     * Gson reads the type by the constant's name; a value it does not know leaves null.
     */
    @SerializedName("type")
    var type: Type? = null

    @SerializedName("isClaimed")
    var isClaimed: Boolean = false

    @SerializedName("metadata")
    var metadata: Metadata? = null

    @SerializedName("rewards")
    var rewards: Rewards = Rewards()

    class Metadata {
        @SerializedName("drawName")
        var drawName: String? = null

        @SerializedName("rank")
        var rank: Int? = null

        @SerializedName("leaderboardName")
        var leaderboardName: String? = null

        @SerializedName("inviteeUser")
        var inviteeUser: Profile? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("drawId")
        var drawId: Int? = null
    }

    class Rewards {
        @SerializedName("virtualTokens")
        var virtualTokens: ArrayList<VirtualToken> = ArrayList()

        @SerializedName("assetPacks")
        var assetPacks: ArrayList<AssetPack> = ArrayList()

        /**
         * The reward to show: the first token, else the first asset pack, else null.
         */
        val reward: Any?
            get() = virtualTokens.firstOrNull() ?: assetPacks.firstOrNull()
    }

    companion object {
        enum class Type {
            NONE,
            MINING,
            DRAW_WINNER,
            DRAW_SECONDARY_WINNER,
            DRAW_NO_WINNER,
            LEADERBOARD_FINISHED,
            REFERRAL,
            TASK_PLAYED_GAMEPLAY,
            TASK_WEB_VISIT,
            TASK_INVITE_FRIENDS,
            TASK_CODE_LOCKED,
            TASK_WATCH_AD,
            TASK_GAMEE_COLLECT_CURRENCY,
            TASK_GAMEE_STANDALONE_LEVEL,
            TASK_GAMEE_MINING_UPGRADE_LEVEL
        }
    }
}

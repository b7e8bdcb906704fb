/*
 * Maps the JSON-RPC reply for the current level. It carries the level's missions, whether the
 * level reward can be claimed, and that reward. It may also carry a daily-mission reward, the
 * game, lives and streak.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.model.DailyMissionReward
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.LevelReward
import com.galvibex.android.app.model.Lives
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.app.model.Streak
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetCurrentLevelMissionsRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    val result: Result? = null

    /**
     * With no no-argument constructor, Gson builds this without running the constructor, so a
     * missing key leaves even the non-null fields null, or false for levelClaimAvailable.
     */
    class Result(
        @SerializedName("levelMissions")
        var levelMissions: ArrayList<LevelMission>,
        @SerializedName("levelClaimAvailable")
        var levelClaimAvailable: Boolean,
        @SerializedName("levelReward")
        var levelReward: LevelReward,
        @SerializedName("dailyMissionReward")
        var dailyMissionReward: DailyMissionReward?,
        @SerializedName("game")
        var game: NewGame?,
        @SerializedName("lives")
        var lives: Lives?,
        @SerializedName("streak")
        var streak: Streak?
    )
}

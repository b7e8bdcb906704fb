/*
 * Maps a reply that bundles level missions, claim availability and the level reward with optional
 * daily reward, game, lives and streak data into one Result that Gson builds.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.DailyMissionReward
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.LevelReward
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Streak
import com.google.gson.annotations.SerializedName

class GetCurrentLevelMissionsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        /**
         * Only deserialization sets result; callers just read it.
         */
        private set

    /**
     * Result has no no-arg constructor, so Gson creates it without running the constructor and
     * writes fields directly; a missing levelMissions or levelReward key leaves that field null
     * despite its non-null type, and a missing levelClaimAvailable reads as false.
     */
    class Result(@SerializedName("levelMissions") var levelMissions: ArrayList<LevelMission>,
                 @SerializedName("levelClaimAvailable") var levelClaimAvailable: Boolean,
                 @SerializedName("levelReward") var levelReward: LevelReward,
                 @SerializedName("dailyMissionReward") var dailyMissionReward: DailyMissionReward?,
                 @SerializedName("game") var game: NewGame?,
                 @SerializedName("lives") var lives: Lives?,
                 @SerializedName("streak") var streak: Streak?
    )

    companion object{
        /**
         * Holds the simple class name, GetCurrentLevelMissionsRpcResponse.
         */
        val TAG = GetCurrentLevelMissionsRpcResponse::class.java.simpleName
    }
}

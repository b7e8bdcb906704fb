/*
 * Builds the battle.get call to look up a battle by its code, optionally with the caller's
 * location. Each request is tagged with the id GET_BATTLE.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.GameplayLocationInfo as LocationInfo
import com.google.gson.annotations.SerializedName

/**
 * Request to see Battle details by its code.
 */
class GetBattleByCodeRpcRequest(battleCode: String, location: LocationInfo?) :
        BaseJsonRpcRequest(GetBattleParams(battleCode, location), "GET_BATTLE") {

    /**
     * The battleCode property goes out under the JSON key code, not battleCode. The location is a
     * GameplayLocationInfo used through the LocationInfo alias, and it may be null.
     */
    class GetBattleParams(
            @SerializedName("code")
            val battleCode: String,
            @SerializedName("location")
            val location: LocationInfo?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "battle.get"
    }
}

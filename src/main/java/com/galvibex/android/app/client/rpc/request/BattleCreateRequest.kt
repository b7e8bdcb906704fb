package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.LocationInfo
import com.google.gson.annotations.SerializedName

/**
 * Creates a battle (the battle-energy overlay's form): its name, an own cover (Base64, or null for the
 * game's picture), the game, the place it was made at (or null), how long it runs ("1 day", "3 days", "7 days"),
 * a description, its type and code (the form sends both empty: the server's defaults) and the replay data of a
 * battle made from a played game (or null).
 */
class BattleCreateRequest(
    name: String?, image: String?, gameId: Int, location: LocationInfo?, duration: String,
    description: String?, type: String, code: String, initData: String?
) : BaseJsonRpcRequest(Params(name, image, gameId, location, duration, description, type, code, initData)) {

    class Params(
        @SerializedName("name") val name: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("gameId") val gameId: Int,
        @SerializedName("location") val location: LocationInfo?,
        @SerializedName("duration") val duration: String,
        @SerializedName("description") val description: String?,
        @SerializedName("type") val type: String,
        @SerializedName("code") val code: String,
        @SerializedName("initData") val initData: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "battle.create"
}

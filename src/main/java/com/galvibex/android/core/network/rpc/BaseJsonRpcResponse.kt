/*
 * Base shape of the JSON-RPC replies that Gson fills in. Besides the id and any error, a reply may
 * carry the server time, a snapshot of the user (assets, progress and ban state) and achievement
 * updates. The nested classes mirror those JSON objects. The user getters pick tokens out of the
 * asset list by type.
 */
package com.galvibex.android.core.network.rpc

import com.galvibex.android.core.model.AchievementLevel
import com.galvibex.android.core.model.MiniMissionCompleted
import com.galvibex.android.core.model.QuestData
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.google.gson.annotations.SerializedName

open class BaseJsonRpcResponse {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("jsonrpc")
    private var jsonRpc: String? = null

    @SerializedName("error")
    @JvmField
    var error: RpcError? = null

    @SerializedName("time")
    @JvmField
    var time: String? = null

    @SerializedName("user")
    @JvmField
    var user: RpcUserData? = null

    @SerializedName("achievements")
    @JvmField
    var achievements: RpcAchievements? = null

    constructor()

    // The argument is not used.
    constructor(ignored: Int)

    /**
     * Falls back to 0 when there is no error object, and code itself defaults to 0, so a 0 does
     * not prove success; use hasError to tell.
     */
    val errorCode: Int
        get() = error?.code ?: 0

    fun hasError(): Boolean {
        return error != null
    }

    /**
     * Open so reply classes can derive their result payloads from it.
     */
    open class Result

    class RpcError {
        @SerializedName("code")
        @JvmField
        var code: Int = 0

        @SerializedName("data")
        @JvmField
        var data: RpcErrorData? = null

        @SerializedName("message")
        var message: String? = null
            private set
    }

    class RpcErrorData {
        @SerializedName("reason")
        @JvmField
        var reason: String? = null
    }

    class RpcUserProgressData {
        @SerializedName("level")
        @JvmField
        var level: Int = 0

        @SerializedName("exp")
        @JvmField
        var exp: Int = 0
    }

    class RpcUserData {
        @SerializedName("premiumUntilTimestamp")
        @JvmField
        var premiumUntilTimestamp: String? = null

        /**
         * Starts empty, so the token getters below return null rather than fail when the reply has
         * no assets field.
         */
        @SerializedName("assets")
        @JvmField
        val assets: ArrayList<VirtualToken> = ArrayList()

        @SerializedName("isBanned")
        @JvmField
        var isBanned: Boolean = false

        @SerializedName("progress")
        @JvmField
        var progress: RpcUserProgressData? = null

        @SerializedName("disableAds")
        @JvmField
        var disableAds: String? = null

        /**
         * Scans the assets in order and returns the first MONEY token. If there are duplicates the
         * first one wins, and if there is none it returns null. The tickets and gems getters below
         * work the same way for their types.
         */
        val money: VirtualToken?
            get() {
                assets.forEach {
                    if (it.getType() == Token.Type.MONEY)
                        return it
                }
                return null
            }

        val tickets: VirtualToken?
            get() {
                assets.forEach {
                    if (it.getType() == Token.Type.TICKET)
                        return it
                }
                return null
            }

        val gems: VirtualToken?
            get() {
                assets.forEach {
                    if (it.getType() == Token.Type.GEMS)
                        return it
                }
                return null
            }
    }

    class RpcAchievements {
        @SerializedName("level")
        @JvmField
        var level: AchievementLevel? = null

        @SerializedName("miniMissionCompleted")
        var miniMissionCompleted: MiniMissionCompleted? = null
            private set

        /**
         * Stays empty unless the reply lists quests.
         */
        @SerializedName("quests")
        val questsResult: List<QuestData> = emptyList()
    }
}

/*
 * Builds the "battle.inviteUsers" call for a battle id in one of two forms: an explicit list of
 * user ids, or the allMyFollowers flag. Each constructor goes through its matching create factory,
 * which fills one of the two fields and leaves the other null.
 */
package com.galvibex.android.app.client.rpc.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class SendBattleInviteRpcRequest : BaseJsonRpcRequest {

    constructor(id: String, userIds: List<Int>, message: String) : super(SendBattleInviteParams.create(id, userIds, message))
    constructor(id: String, allMyFollowers: Boolean?, message: String) : super(SendBattleInviteParams.create(id, allMyFollowers, message))

    override fun getMethod() = "battle.inviteUsers"

    /**
     * Fields are private and set only through the create factories.
     */
    class SendBattleInviteParams : Params() {
        @SerializedName("id")
        private var id: String? = null

        @SerializedName("userIds")
        private var userIds: List<Int>? = null

        @SerializedName("allMyFollowers")
        private var allMyFollowers: Boolean? = null

        @SerializedName("message")
        private var message: String? = null

        companion object {
            fun create(id: String, userIds: List<Int>, message: String): SendBattleInviteParams {
                val instance = SendBattleInviteParams()
                instance.id = id
                instance.userIds = userIds
                // TextUtils.isEmpty checks only the length, so "" becomes null while " " is sent
                // as given.
                instance.message = if (TextUtils.isEmpty(message)) null else message
                return instance
            }

            fun create(id: String, allMyFollowers: Boolean?, message: String): SendBattleInviteParams {
                val instance = SendBattleInviteParams()
                instance.id = id
                // A null flag leaves both this field and userIds null.
                instance.allMyFollowers = allMyFollowers
                instance.message = if (TextUtils.isEmpty(message)) null else message
                return instance
            }
        }
    }
}

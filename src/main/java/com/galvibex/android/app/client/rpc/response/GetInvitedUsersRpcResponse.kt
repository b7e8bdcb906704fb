/*
 * Maps a JSON-RPC reply listing invited users into result and then a list of InvitedUser entries,
 * using the @SerializedName keys. Each entry keeps the server's status text in rawStatus. The
 * status property turns that text into the Status enum each time it is read. getTestInstance
 * returns an entry with every field set, so reading any property will not throw.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetInvitedUsersRpcResponse : BaseJsonRpcResponse() {

    /**
     * Stays null when the reply has no "result" key, so check it before reading users.
     */
    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * This is lateinit, so if the key is missing, reading users throws
         * UninitializedPropertyAccessException.
         */
        @SerializedName("users")
        lateinit var users: ArrayList<InvitedUser>
    }

    @StabilityInferred(parameters = 0)
    class InvitedUser {

        @SerializedName("user")
        lateinit var user: NewProfile

        @SerializedName("virtualToken")
        lateinit var virtualToken: VirtualToken

        @SerializedName("dateRegistered")
        var dateRegistered: String? = null

        @SerializedName("level")
        var level: Int = 0

        // Raw status string as sent by the server; see [status] for the parsed value.
        @SerializedName("status")
        @set:JvmName("setStatus")
        var rawStatus: String = InvitedUser.ACTIVE

        /**
         * The match is case-sensitive: "active" gives ACTIVE, "inactive" gives INACTIVE, and any
         * other text, such as "Active", gives UNRESOLVED.
         */
        val status: Status
            get() = when (rawStatus) {
                InvitedUser.ACTIVE -> Status.ACTIVE
                InvitedUser.INACTIVE -> Status.INACTIVE
                else -> Status.UNRESOLVED
            }

        companion object {

            private const val ACTIVE = "active"
            private const val INACTIVE = "inactive"

            fun getTestInstance(): InvitedUser {
                val user = InvitedUser()
                user.user = NewProfile.getTestInstance()
                user.virtualToken = VirtualToken.testInstance
                user.dateRegistered = "2024-01-01T00:00:00Z"
                user.level = 1
                user.rawStatus = ACTIVE
                return user
            }
        }

        enum class Status {
            ACTIVE,
            INACTIVE,
            UNRESOLVED
        }
    }
}

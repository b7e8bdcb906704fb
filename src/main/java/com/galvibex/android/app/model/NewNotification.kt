package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the user's activity list: what happened (its data: alert, author, game, battle …),
 * when, and whether the user has seen it yet.
 */
class NewNotification : Serializable {

    @SerializedName("data")
    var data: NewNotificationData? = null

    @SerializedName("unread")
    var unread: Boolean = false

    @SerializedName("created")
    var created: String? = null

    // Which kind of notification it is ("MyPostLikedNotification", "battleInvitation", ...):
    // the inbox picks the row that shows it by this.
    @SerializedName("type")
    var type: String? = null
}

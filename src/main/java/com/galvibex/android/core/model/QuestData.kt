/*
 * Holds one quest that Gson fills from JSON. Several @SerializedName keys differ from their field
 * names, such as ticketsReward for ticketReward, endTime for endingTimestamp and progressPercent
 * for progress, so the JSON must use the key, not the field name.
 */
package com.galvibex.android.core.model

import com.google.gson.annotations.SerializedName

class QuestData {

    @SerializedName("id")
    var id  : Int = 0

    @SerializedName("targetId")
    var targetId  : String? = null

    @SerializedName("type")
    var type  : String? = null

    @SerializedName("ticketsReward")
    var ticketReward: Int = 0

    @SerializedName("buttonAction")
    var actionButton: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("endTime")
    var endingTimestamp: String? = null

    @SerializedName("progressPercent")
    var progress: Int = 0

    @SerializedName("accomplished")
    var isAccomplished: Boolean = false

    @SerializedName("expReward")
    var expReward: Int = 0

}

/*
 * Gson maps a mission reward's ticket count and reward identifier into these fields.
 */
package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

class GameLevelMissionReward {

    @SerializedName("tickets")
    var tickets = 0

    @SerializedName("rewardUuid")
    var rewardUuid = ""
}

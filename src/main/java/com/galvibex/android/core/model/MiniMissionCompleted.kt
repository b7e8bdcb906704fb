/*
 * Gson target holding only the optional reward under the key reward.
 */
package com.galvibex.android.core.model

import com.google.gson.annotations.SerializedName

class MiniMissionCompleted {
    @SerializedName("reward")
    var reward: Reward? = null
}

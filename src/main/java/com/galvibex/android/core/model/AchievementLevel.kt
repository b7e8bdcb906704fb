package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AchievementLevel : Parcelable {

    @SerializedName("old")
    var oldLevel: Int = 0

    @SerializedName("new")
    var newLevel: Int = 0

    /**
     * Reading this before Gson or parceling assigns it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("reward")
    lateinit var reward: Reward
}

/*
 * Parcelable, Gson-mapped wrapper that holds reward init data under the inGameRewards key, empty
 * by default.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class InGameRewardInitDataWraper(
        @SerializedName("inGameRewards")
        var inGameRewards: ArrayList<InGameRewardInitData> = arrayListOf()
) : Parcelable, Serializable

/*
 * Speed figures for a mining upgrade, filled by Gson and passable as a Parcelable or Serializable.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * MiningUpgrade.isSupported hides any upgrade whose speed object is null.
 */
@Parcelize
class MiningUpgradeSpeed(
    @SerializedName("speedUpgradeMicroToken")
    var speedUpgradeMicroToken: Long,

    /**
     * Currently available speed in microTokens
     */
    @SerializedName("currentSpeedMicroToken")
    var currentSpeedMicroToken: Long,

    @SerializedName("nextSpeedMicroToken")
    var nextSpeedMicroToken: Long
) : Parcelable, Serializable

/*
 * Storage capacity figures for a mining upgrade, filled by Gson and passable as a Parcelable or
 * Serializable.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * MiningUpgrade keeps this nullable and none of its methods read it, so a missing storage block
 * changes neither canUpgrade nor isSupported.
 */
@Parcelize
class MiningUpgradeStorage(
    @SerializedName("storageCapacityUpgradeMicroToken")
    var storageCapacityUpgradeMicroToken: Long,

    /**
     * Currently available size in microTokens
     */
    @SerializedName("currentStorageCapacityMicroToken")
    var currentStorageCapacityMicroToken: Long,

    @SerializedName("nextStorageCapacityMicroToken")
    var nextStorageCapacityMicroToken: Long
) : Parcelable, Serializable

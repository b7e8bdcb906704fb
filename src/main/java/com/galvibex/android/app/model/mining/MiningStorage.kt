/*
 * Describes storage capacity and upgrade pricing as Long micro-token amounts read from JSON, with
 * costCurrency giving the payment token.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.galvibex.android.core.model.Token
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Nothing is derived here; any capacity or cost beyond the base values has to be computed by
 * callers from the increase fields and capCount.
 */
@Parcelize
class MiningStorage(@SerializedName("basicCapacityMicroToken") var basicCapacityMicroToken: Long,
                    @SerializedName("upgradeIncreaseMicroToken") var upgradeIncreaseMicroToken: Long,
                    @SerializedName("capCount") var capCount: Int,
                    @SerializedName("costDefaultMicroToken") var costDefaultMicroToken: Long,
                    @SerializedName("costIncreaseMicroToken") var costIncreaseMicroToken: Long,
                    @SerializedName("costCurrency") var costCurrency: Token) : Parcelable, Serializable

package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.galvibex.android.core.model.Token
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Mining rate settings: the base rate per hour and what each rate upgrade adds and costs, in
 * micro-token amounts. costType is "currency" (paid in costCurrency) or "friends".
 */
@Parcelize
class MiningSpeed(@SerializedName("basicSpeedMicroToken") var basicSpeedMicroToken: Long,
                  @SerializedName("upgradeIncreaseMicroToken") var upgradeIncreaseMicroToken: Long,
                  @SerializedName("capCount") var capCount: Int,
                  @SerializedName("costDefaultMicroToken") var costDefaultMicroToken: Long,
                  @SerializedName("costIncreaseMicroToken") var costIncreaseMicroToken: Long,
                  @SerializedName("costType") var costType: String?,
                  @SerializedName("costCurrency") var costCurrency: Token?) : Parcelable, Serializable

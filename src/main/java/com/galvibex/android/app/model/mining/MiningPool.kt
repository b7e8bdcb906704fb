/*
 * Carries a mining pool's total and remaining amounts plus per-claim bounds, all as Long
 * micro-token counts from JSON; nothing checks remaining against total or min against max.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MiningPool(@SerializedName("totalMicroToken") var totalMicroToken: Long,
                 @SerializedName("remainingMicroToken") var remainingMicroToken: Long,
                 @SerializedName("minToClaimMicroToken") var minToClaimMicroToken: Long,
                 @SerializedName("maxToClaimMicroToken") var maxToClaimMicroToken: Long) : Parcelable, Serializable

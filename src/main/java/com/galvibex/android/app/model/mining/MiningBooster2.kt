/*
 * Holds a booster's start, end and multiplier from JSON; the timestamps stay strings, so callers
 * must parse them.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class MiningBooster2(@SerializedName("startTimestamp") var startTimestamp: String,
                     @SerializedName("endTimestamp") var endTimestamp: String,
                     @SerializedName("multiplier") var multiplier:Double): Parcelable

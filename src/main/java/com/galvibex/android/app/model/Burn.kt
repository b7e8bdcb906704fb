/*
 * Pairs an availability flag with an optional VirtualToken, read by Gson and passed as a
 * Parcelable.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Burn(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("virtualToken")
    val virtualToken: VirtualToken?
) : Parcelable

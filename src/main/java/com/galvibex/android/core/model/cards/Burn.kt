/*
 * Records whether a burn is available, with an optional virtual token; Gson reads it from JSON and
 * Parcelize makes it transferable.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.galvibex.android.core.model.VirtualToken
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Burn(
    @SerializedName("available") val available: Boolean,
    @SerializedName("virtualToken") val virtualToken: VirtualToken?
) : Parcelable

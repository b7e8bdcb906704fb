/*
 * Describes a token prize shared by the ranks from fromRank to toRank, deserialized by Gson.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SecondaryPrize : Parcelable, Serializable {
    /**
     * Reading this before Gson or other code assigns it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("prizeVirtualToken")
    lateinit var prizeVirtualToken: VirtualToken

    @SerializedName("fromRank")
    var fromRank: Int = 0
    @SerializedName("toRank")
    var toRank: Int = 0
}

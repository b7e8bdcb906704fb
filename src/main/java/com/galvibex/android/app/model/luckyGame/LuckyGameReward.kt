package com.galvibex.android.app.model.luckyGame

import android.os.Parcelable
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * One slot of a lucky game: a token or an asset pack, shown with its text and image.
 */
@Parcelize
class LuckyGameReward(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("virtualToken") var virtualToken: VirtualToken? = null,
    @SerializedName("assetPack") var assetPack: AssetPack? = null,
    @SerializedName("image") var image: String? = null
) : Parcelable, Serializable {

    /** The slot's label: the token's amount, or the pack's name. */
    val text: String
        get() = virtualToken?.getValue() ?: assetPack?.name ?: ""
}

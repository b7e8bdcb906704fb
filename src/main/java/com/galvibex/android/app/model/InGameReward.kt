/*
 * A Gson- and Parcelable-mapped reward that carries a virtual token, an asset pack, or neither,
 * and flattens itself into an InGameRewardInitData.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class InGameReward : Parcelable, Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("assetPack")
    var assetPack: AssetPack? = null
    @SerializedName("virtualToken")
    var virtualToken: VirtualToken? = null

    fun getInGameRewardInitData(): InGameRewardInitData {
        return InGameRewardInitData().apply {
            id = this@InGameReward.id
            // The token's currency name takes priority over the asset pack name. If both are
            // missing, the name is an empty string.
            name = virtualToken?.currency?.nameText ?: assetPack?.name ?: ""
            ticker = virtualToken?.currency?.tickerText ?: ""
            // Any non-null token gives "virtualToken", even when its currency is null.
            type = if (virtualToken != null) "virtualToken" else "assetPack"
            // With no token, the amount becomes 1, so an asset pack reward ends up with
            // amountMicroToken 1.
            amountMicroToken = virtualToken?.amountMicroToken ?: 1
        }
    }
}

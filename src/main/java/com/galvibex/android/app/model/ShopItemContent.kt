/*
 * Wraps a shop item that may carry a single virtual token, an asset pack of tokens, or both, and
 * looks up micro-token amounts by token type.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.Token

@Parcelize
class ShopItemContent(@SerializedName("virtualToken") var virtualToken: VirtualToken?, @SerializedName("assetPack") var assetPack: AssetPack?) : Parcelable, Serializable {

    /**
     * Checks the direct token first, then the pack's entries in order, and returns the first
     * match, so a pack holding two tokens of the same type yields only the first one's amount.
     * Returns 0 when nothing matches or both parts are null.
     */
    fun getMicroTokens(type: Token.Type): Long {
        virtualToken?.let {
            if (it.type == type)
                return it.amountMicroToken
        }

        assetPack?.let { pack ->
            pack.content?.forEach {
                if (it.virtualToken.type == type)
                    return it.virtualToken.amountMicroToken
            }
        }
        return 0
    }

}

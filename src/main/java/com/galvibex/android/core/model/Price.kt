/*
 * Represents what something costs: a virtual token, an ad, both or neither, read from JSON by Gson
 * and parcelable. The companion builds a fixed instance for each combination. The predicates sort
 * a price into these cases so that canAfford and getCostToken can decide whether a balance check
 * applies and which token is owed.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
        @SerializedName("virtualToken") val virtualToken: VirtualToken?,
        @SerializedName("ad") val ad: Boolean) : Parcelable, Serializable {

    companion object {
        fun getTestInstance(): Price {
            return Price(
                    ad = true,
                    virtualToken = VirtualToken.testInstance)
        }

        fun getVirtualTokenOnlyInstance(): Price {
            return Price(
                    ad = false,
                    virtualToken = VirtualToken.testInstance)
        }

        fun getAdOnlyInstance(): Price {
            return Price(
                    ad = true,
                    virtualToken = null)
        }

        fun getFreeInstance(): Price {
            return Price(
                    ad = false,
                    virtualToken = null)
        }
    }

    fun hasBothPaymentMethods(): Boolean {
        return ad && virtualToken != null
    }

    /**
     * Needs a token whose isFree holds and no ad, so getFreeInstance(), which has no token, gives
     * false here.
     */
    fun isFree(): Boolean {
        return virtualToken != null && virtualToken.isFree && !ad
    }

    fun isAdOnly(): Boolean {
        return ad && virtualToken == null
    }

    fun isVirtualTokenOnly(): Boolean {
        return !ad && virtualToken != null
    }

    /**
     * @return true if user can afford the price
     */
    fun canAfford(userTokenBalance: Long? = null): Boolean {
        // Only prices that carry a token reach haveEnough, which gets the passed balance or, when
        // none is given, getStoredMicroToken(). Ad-only prices and prices with neither method,
        // such as getAdOnlyInstance(), always return true.
        if (isVirtualTokenOnly() || hasBothPaymentMethods()) {
            return virtualToken?.let {
                it.haveEnough(userTokenBalance
                        ?: it.getStoredMicroToken())
            } ?: true
        } else {
            return true
        }
    }

    /**
     * With ad true and a free token, isFree() is false, so the token is still returned as the
     * cost.
     */
    fun getCostToken(): VirtualToken? {
        //A free price has no cost token
        return if (virtualToken != null && !isFree()) {
            virtualToken
        } else null
    }
}

/*
 * Describes how an item is paid for: with a virtual token, by watching an ad, or both. The
 * predicates sort these two inputs into cases, and the companion factories build fixed
 * combinations from VirtualToken.testInstance or null.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Price(
        @SerializedName("virtualToken")
        val virtualToken: VirtualToken?,
        
        @SerializedName("ad")
        val ad: Boolean
) : Parcelable, Serializable {
    
    fun hasBothPaymentMethods(): Boolean {
        return ad && virtualToken != null
    }
    
    fun isAdOnly(): Boolean {
        return ad && virtualToken == null
    }
    
    fun isVirtualTokenOnly(): Boolean {
        return !ad && virtualToken != null
    }
    
    /**
     * Free needs a token that reports isFree and no ad; with no token and no ad, none of the four
     * predicates returns true.
     */
    fun isFree(): Boolean {
        return virtualToken != null && virtualToken.isFree && !ad
    }
    
    
    companion object {
        
        fun getTestInstance(): Price {
            return Price(VirtualToken.testInstance, true)
        }
        
        fun getAdOnlyInstance(): Price {
            return Price(null, true)
        }
        
        fun getFreeInstance(): Price {
            return Price(null, false)
        }
        
        fun getVirtualTokenOnlyInstance(): Price {
            return Price(VirtualToken.testInstance, false)
        }
    }
}

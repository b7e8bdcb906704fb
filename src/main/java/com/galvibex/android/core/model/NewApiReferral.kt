/*
 * Gson target pairing a virtual token with a referring user whose first name comes from the key
 * firstname.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewApiReferral : Parcelable, Serializable {
    @SerializedName("virtualToken")
    var virtualToken: VirtualToken? = null

    @SerializedName("user")
    var user: ReferralUser? = null

    override fun describeContents() = 0

    /**
     * The parcel holds just the int 1, and createFromParcel reads it back and returns an instance
     * with both fields null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ReferralUser {
        /**
         * JvmField exposes firstName to Java as a plain public field instead of through a getter
         * and setter.
         */
        @SerializedName("firstname")
        @JvmField
        var firstName: String? = null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewApiReferral> = object : Parcelable.Creator<NewApiReferral> {
            override fun createFromParcel(parcel: Parcel): NewApiReferral {
                parcel.readInt()
                return NewApiReferral()
            }

            override fun newArray(size: Int) = arrayOfNulls<NewApiReferral>(size)
        }
    }
}

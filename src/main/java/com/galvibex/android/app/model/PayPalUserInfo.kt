/*
 * Holds the name, address, birth date and account fields of a user as Gson reads them.
 * withdrawEnabled is true and accountName is empty until JSON sets them.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class PayPalUserInfo : Parcelable, Serializable {
    @SerializedName("firstname")
    var firstname: String? = null

    @SerializedName("lastname")
    var lastname: String? = null

    @SerializedName("street")
    var street: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("zipCode")
    var zipCode: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("birthDate")
    var birthDate: String? = null

    @SerializedName("accountName")
    var accountName: String = ""

    /**
     * Because Gson keeps this default when the key is absent, a JSON object without
     * withdrawEnabled leaves withdrawing enabled.
     */
    @SerializedName("withdrawEnabled")
    var withdrawEnabled: Boolean = true

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds a new instance with fixed sample values on every access, so changing one returned
         * object does not affect the next.
         */
        val testInstance: PayPalUserInfo
            get() = PayPalUserInfo().apply {
                accountName = "John Doe"
                firstname = "John"
                lastname = "Doe"
                street = "123 Main St"
                city = "New York"
                zipCode = "10001"
                country = "US"
                birthDate = "1990-01-01"
                withdrawEnabled = true
            }
    }
}

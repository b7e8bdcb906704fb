/*
 * Carries a user profile made of an id and five optional nested sections, each bound to a JSON key
 * by Gson. Parceling reuses that same JSON mapping. The whole object, nested sections included, is
 * written as one JSON string and parsed back by Gson, so the parcel contents follow the
 * @SerializedName keys.
 */
package com.galvibex.android.core.model.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
open class NewApiProfile : Parcelable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("gamee")
    var gamee: NewApiProfileGamee? = null

    @SerializedName("personal")
    var personal: NewApiProfilePersonal? = null

    @SerializedName("identities")
    var identities: NewApiProfileIdentities? = null

    @SerializedName("about")
    var about: NewApiProfileAbout? = null

    @SerializedName("settings")
    var settings: NewApiProfileSettings? = null

    companion object : Parceler<NewApiProfile> {
        override fun NewApiProfile.write(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun create(parcel: Parcel): NewApiProfile {
            return Gson().fromJson(parcel.readString(), NewApiProfile::class.java)
        }
    }
}

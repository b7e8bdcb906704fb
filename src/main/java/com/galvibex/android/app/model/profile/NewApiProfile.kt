/*
 * Profile model whose parcel form is one Gson JSON string rather than field-by-field writes. The
 * companion Parceler takes over Parcelize's generated code: write serializes the whole object,
 * including nested sections, and create parses that same string back. Nested types must therefore
 * survive a Gson round trip.
 */
package com.galvibex.android.app.model.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
open class NewApiProfile : Parcelable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("identities")
    var identities: NewApiProfileIdentities? = null
    @SerializedName("personal")
    var personal: NewApiProfilePersonal? = null
    @SerializedName("about")
    var about: NewApiProfileAbout? = null
    @SerializedName("gamee")
    var gamee: NewApiProfileGamee? = null
    @SerializedName("settings")
    var settings: NewApiProfileSettings? = null

    companion object : Parceler<NewApiProfile> {
        override fun NewApiProfile.write(parcel: Parcel, flags: Int) {
            // A new Gson instance serializes every field, so the parcel holds one string and
            // nothing else.
            parcel.writeString(Gson().toJson(this))
        }

        override fun create(parcel: Parcel): NewApiProfile {
            // Reads the single string written above; passing NewApiProfile::class.java always
            // yields a plain NewApiProfile, even if a subclass was written.
            return Gson().fromJson(parcel.readString(), NewApiProfile::class.java)
        }
    }
}

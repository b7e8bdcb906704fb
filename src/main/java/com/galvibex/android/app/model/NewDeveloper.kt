/*
 * Describes a developer profile. Gson fills the fields from JSON, getNewDeveloperFromOld builds
 * one from a Developer, and the object travels as Parcelable or Serializable. The parcel form
 * carries only a marker int, so an unparcelled copy has every field at its default.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewDeveloper : Parcelable, Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("splash")
    var splash: String? = null

    @SerializedName("website")
    var website: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("advertisementSetting")
    var advertisementSetting: String? = null

    @SerializedName("adUnitIdAndroid")
    var adUnitIdAndroid: String? = null

    @SerializedName("gamePlays")
    var gamePlays: Int = 0

    @SerializedName("gamesCount")
    var gamesCount: Int = 0

    @SerializedName("followersCount")
    var followersCount: Int = 0

    @SerializedName("iFollow")
    var iFollow: Boolean = false

    /**
     * These explicit accessors sit beside the getIFollow and setIFollow that Kotlin generates for
     * the property, and both pairs read and write the same backing field.
     */
    fun setiFollow(iFollow: Boolean) {
        this.iFollow = iFollow
    }

    fun isiFollow(): Boolean {
        return iFollow
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        val AD_TYPE_OFF = "off"
        val AD_TYPE_DISABLED = "disabled"
        val AD_TYPE_INTERNAL = "mopub_native_internal"
        val AD_TYPE_EXTERNAL = "mopub_native_external"
        val AD_TYPE_BANNER = "mopub_banner"
        val AD_TYPE_CUSTOM = "mopub_native_custom"
        val AD_TYPE_BANNER_CUSTOM = "mopub_banner_custom"

        @JvmField
        val CREATOR: Parcelable.Creator<NewDeveloper> = Creator()

        /**
         * Copies id, name, description, the image links, website, counters and follow state,
         * renaming adUnitId to adUnitIdAndroid, followers to followersCount and isFollow to
         * iFollow. slug and advertisementSetting are not copied and stay null.
         */
        fun getNewDeveloperFromOld(developer: Developer): NewDeveloper {
            val newDeveloper = NewDeveloper()
            newDeveloper.id = developer.id
            newDeveloper.name = developer.name
            newDeveloper.description = developer.description
            newDeveloper.logo = developer.logo
            newDeveloper.image = developer.image
            newDeveloper.splash = developer.splash
            newDeveloper.website = developer.website
            newDeveloper.adUnitIdAndroid = developer.adUnitId
            newDeveloper.gamePlays = developer.gamePlays
            newDeveloper.gamesCount = developer.gamesCount
            newDeveloper.followersCount = developer.followers
            newDeveloper.iFollow = developer.isFollow

            return newDeveloper
        }
    }

    class Creator : Parcelable.Creator<NewDeveloper> {
        override fun newArray(size: Int): Array<NewDeveloper?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): NewDeveloper {
            source.readInt()
            return NewDeveloper()
        }
    }
}

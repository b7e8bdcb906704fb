/*
 * Holds one partner record decoded by Gson from JSON keys of the same names. It moves between
 * Android components as a Parcelable through the hand-written Parceler in its companion, and
 * Serializable also lets it go through Java serialization. The writer and reader walk the fields
 * in one fixed order, so the two must be changed together. isSkynet compares the id against one of
 * two constant ids, chosen by a flag.
 */
package com.galvibex.android.core.model.partner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class Partner : Parcelable, Serializable {
    @SerializedName("id")
    var id: Int = 0

    /**
     * Declared non-null but lateinit, so reading it before Gson or create has set it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("slug")
    lateinit var slug: String

    @SerializedName("description")
    var description: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("imageUrl")
    lateinit var imageUrl: String

    @SerializedName("thumbnailUrl")
    lateinit var thumbnailUrl: String

    @SerializedName("partnerUrl")
    var partnerUrl: String? = null

    @SerializedName("xUrl")
    var xUrl: String? = null

    @SerializedName("telegramUrl")
    var telegramUrl: String? = null

    @SerializedName("discordUrl")
    var discordUrl: String? = null

    /**
     * Because the companion is the Parceler, Parcelize calls the write and create below instead of
     * generating its own code.
     */
    companion object : Parceler<Partner> {
        const val ID_SKYNET_PRODUCTION = 56
        const val ID_SKYNET_DEVEL = 8

        /**
         * This is a getter, so every access builds a fresh Partner with all lateinit fields set.
         */
        val testInstance: Partner
            get() {
                val partner = Partner()
                partner.id = 1
                partner.name = "Example Partner"
                partner.slug = "test-partner"
                partner.description = "This is a test description."
                partner.message = "This is a test message."
                partner.imageUrl = "http://example.com/image.jpg"
                partner.thumbnailUrl = "http://example.com/thumbnail.jpg"
                partner.partnerUrl = "http://example.com"
                partner.xUrl = "http://example.com/x"
                partner.telegramUrl = "http://t.me/test"
                partner.discordUrl = "http://discord.com/test"
                return partner
            }

        /**
         * Fields go out as one int followed by ten strings, and create must read them back in
         * exactly this order or values shift into the wrong fields.
         */
        override fun Partner.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            // Reading an unset lateinit would throw, so isInitialized turns it into a null string
            // instead.
            parcel.writeString(if (this::name.isInitialized) name else null)
            parcel.writeString(if (this::slug.isInitialized) slug else null)
            parcel.writeString(description)
            parcel.writeString(message)
            parcel.writeString(if (this::imageUrl.isInitialized) imageUrl else null)
            parcel.writeString(if (this::thumbnailUrl.isInitialized) thumbnailUrl else null)
            parcel.writeString(partnerUrl)
            parcel.writeString(xUrl)
            parcel.writeString(telegramUrl)
            parcel.writeString(discordUrl)
        }

        override fun create(parcel: Parcel): Partner {
            val partner = Partner()
            partner.id = parcel.readInt()
            // A null string leaves the lateinit unset rather than storing null, which mirrors how
            // write handles unset fields.
            parcel.readString()?.let { partner.name = it }
            parcel.readString()?.let { partner.slug = it }
            partner.description = parcel.readString()
            partner.message = parcel.readString()
            parcel.readString()?.let { partner.imageUrl = it }
            parcel.readString()?.let { partner.thumbnailUrl = it }
            partner.partnerUrl = parcel.readString()
            partner.xUrl = parcel.readString()
            partner.telegramUrl = parcel.readString()
            partner.discordUrl = parcel.readString()
            return partner
        }
    }
}

/**
 * On a null receiver this returns false. For example, id 8 gives true only when isDevel is true,
 * and id 56 gives true only when it is false.
 */
fun Partner?.isSkynet(isDevel: Boolean): Boolean {
    val skynetId = if (isDevel) Partner.ID_SKYNET_DEVEL else Partner.ID_SKYNET_PRODUCTION
    return this != null && this.id == skynetId
}

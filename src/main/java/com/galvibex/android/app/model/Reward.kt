package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A mission or prize reward as the app package reads it; its token is the app's VirtualToken
 * (core.model.Reward is the core module's copy).
 */
class Reward() : Parcelable {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("id")
    var id = 0

    @SerializedName("usdCents")
    var usdCents: Int = 0

    @SerializedName("virtualToken")
    var virtualToken: VirtualToken? = null

    @SerializedName("tickets")
    var tickets: Int = 0

    /**
     * "money" and "wheelOfCash" are money rewards; any other type, null included, is tickets.
     */
    fun getType(): Type =
        if (type == "money" || type == "wheelOfCash") Type.MONEY else Type.TICKETS

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        id = parcel.readInt()
        usdCents = parcel.readInt()
        virtualToken = parcel.readParcelable(VirtualToken::class.java.classLoader)
        tickets = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(id)
        parcel.writeInt(usdCents)
        parcel.writeParcelable(virtualToken, flags)
        parcel.writeInt(tickets)
    }

    override fun describeContents(): Int = 0

    enum class Type {
        MONEY,
        TICKETS
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward = Reward(parcel)

        override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
    }
}

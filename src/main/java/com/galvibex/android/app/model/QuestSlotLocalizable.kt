/*
 * Holds a quest's localization key and its format arguments as strings. Quest.getText looks the
 * title up and, when hasParams is true, spreads getRealParams into String.format or getString, so
 * numeric arguments arrive as Int for integer placeholders. The parcel carries title, then params.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QuestSlotLocalizable : Parcelable, Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("params")
    var params: ArrayList<String>? = ArrayList<String>()

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        params = parcel.createStringArrayList()
    }

    constructor() {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for a non-empty list; the field starts as an empty list, so a new instance has no
     * params.
     */
    fun hasParams(): Boolean {
        return !params!!.isEmpty()
    }

    /**
     * Numeric strings become Int by truncation, e.g. "3.7" gives 3 and "1e10" clamps to
     * Int.MAX_VALUE. Anything unparsable stays a String.
     */
    fun getRealParams(): Array<Any?> {
        val realData: MutableList<Any?> = ArrayList<Any?>()
        for (param in params!!) {
            try {
                realData.add(param.toDouble().toInt())
            } catch (e: Exception) {
                realData.add(param)
            }
        }
        return realData.toTypedArray<Any?>()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(params)
    }

    companion object CREATOR : Parcelable.Creator<QuestSlotLocalizable> {
        override fun createFromParcel(parcel: Parcel): QuestSlotLocalizable {
            return QuestSlotLocalizable(parcel)
        }

        override fun newArray(size: Int): Array<QuestSlotLocalizable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a release by number, size and install package. Gson can fill it through the
 * no-argument constructor, the Parcel constructor and writeToParcel move it between Android
 * components, and Serializable allows Java serialization as well.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class NewRelease : Parcelable, Serializable {
    @JvmField
    var number: Int = 0
    var size: Long = 0
    /**
     * Maps the JSON key package, which is a Kotlin keyword and so can't serve as a property name
     * without backticks.
     */
    @SerializedName("package")
    @JvmField
    var installPackage: String? = null

    constructor()

    /**
     * Reads the fields in the same order writeToParcel writes them (Int, Long, then String);
     * changing one order without the other restores wrong values.
     */
    constructor(input: Parcel) {
        this.number = input.readInt()
        this.size = input.readLong()
        this.installPackage = input.readString()
    }

    constructor(release: Int, releaseSize: Long, gamePackage: String?) {
        this.number = release
        this.size = releaseSize
        this.installPackage = gamePackage

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeLong(size)
        dest.writeString(installPackage)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild a NewRelease from a Parcel or to
         * allocate typed arrays of them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewRelease> = object : Parcelable.Creator<NewRelease> {
            override fun createFromParcel(source: Parcel): NewRelease {
                return NewRelease(source)
            }

            override fun newArray(size: Int): Array<NewRelease?> {
                return arrayOfNulls(size)
            }
        }
    }

}

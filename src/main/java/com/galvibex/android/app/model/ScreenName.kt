/*
 * Describes a screen by a name, two optional specifiers and a carousel position, and writes itself
 * to and reads itself from a Parcel by hand through the CREATOR companion.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable

class ScreenName : Parcelable {
    var screen: String? = null
    var screenSpec1: String? = null
    var screenSpec2: String? = null
    /**
     * Every constructor that takes no position sets this to -1.
     */
    var positionInCarousel: Int

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would put values into the wrong fields.
     */
    constructor(parcel: Parcel) {
        screen = parcel.readString()
        screenSpec1 = parcel.readString()
        screenSpec2 = parcel.readString()
        positionInCarousel = parcel.readInt()
    }

    constructor(screen: String?, screenSpec1: String?, screenSpec2: String?, positionInCarousel: Int) {
        this.screen = screen
        this.screenSpec1 = screenSpec1
        this.screenSpec2 = screenSpec2
        this.positionInCarousel = positionInCarousel
    }

    constructor(screen: String?, screenSpec1: String?, screenSpec2: String?) {
        this.screen = screen
        this.screenSpec1 = screenSpec1
        this.screenSpec2 = screenSpec2
        this.positionInCarousel = -1
    }

    constructor() {
        positionInCarousel = -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        parcel.writeString(screenSpec1)
        parcel.writeString(screenSpec2)
        parcel.writeInt(positionInCarousel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it as the creator for this type.
     */
    companion object CREATOR : Parcelable.Creator<ScreenName> {
        override fun createFromParcel(parcel: Parcel): ScreenName {
            return ScreenName(parcel)
        }

        /**
         * Array entries start out null.
         */
        override fun newArray(size: Int): Array<ScreenName?> {
            return arrayOfNulls(size)
        }
    }
}

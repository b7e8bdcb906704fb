/*
 * Carries a limit and offset window over a paged result. Gson maps it from JSON, and it is
 * parcelled by hand so it can pass between Android components.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Pagination(
        @SerializedName("limit") val limit: Int,
        @SerializedName("offset") val offset: Int) : Parcelable {
     /**
      * Reads limit and then offset, matching the order in writeToParcel; swapping either order
      * would silently exchange the two values.
      */
     constructor(parcel: Parcel) : this(
             parcel.readInt(),
             parcel.readInt()) {
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeInt(limit)
          parcel.writeInt(offset)
     }

     override fun describeContents(): Int {
          return 0
     }

     companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
               override fun createFromParcel(parcel: Parcel): Pagination {
                    return Pagination(parcel)
               }

               override fun newArray(size: Int): Array<Pagination?> {
                    return arrayOfNulls(size)
               }
          }
     }
}

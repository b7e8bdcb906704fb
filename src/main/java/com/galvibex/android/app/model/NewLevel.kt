/*
 * Describes one player level: its experience threshold, its title and whether it opens a quest
 * slot. Gson reads it from JSON, and Parcelize uses the companion Parceler in place of generated
 * parcel code.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class NewLevel : Parcelable, Serializable {
    @SerializedName("level")
    var level = 0

    @SerializedName("minExp")
    var minExp = 0

    @SerializedName("questSlotUnlocked")
    var questSlotUnlocked = false

    @SerializedName("levelTitle")
    var levelTitle = ""

    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<NewLevel> {
        override fun NewLevel.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(level)
            parcel.writeInt(minExp)
            // The flag is written as an int, 1 or 0, and create reads any nonzero int as true.
            // Both sides must keep the same field order.
            parcel.writeInt(if (questSlotUnlocked) 1 else 0)
            parcel.writeString(levelTitle)
        }

        override fun create(parcel: Parcel): NewLevel = NewLevel().apply {
            level = parcel.readInt()
            minExp = parcel.readInt()
            questSlotUnlocked = parcel.readInt() != 0
            // A null string read back becomes an empty title, matching the property's default.
            levelTitle = parcel.readString() ?: ""
        }
    }
}

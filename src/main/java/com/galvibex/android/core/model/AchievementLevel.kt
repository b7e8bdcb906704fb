/*
 * Gson-mapped record of an achievement level change from old to new, with its reward. It is
 * parcelled through a custom Parceler, because reward is lateinit and may never have been set.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class AchievementLevel : Parcelable {

    @SerializedName("old")
    var oldLevel: Int = 0

    @SerializedName("new")
    var newLevel: Int = 0

    @SerializedName("reward")
    lateinit var reward: Reward

    private companion object : Parceler<AchievementLevel> {
        override fun AchievementLevel.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(oldLevel)
            parcel.writeInt(newLevel)
            // Reading an uninitialized lateinit throws, so null is written in its place.
            parcel.writeValue(if (this::reward.isInitialized) reward else null)
        }

        /**
         * Fields are read in the order they were written. If null was written, reward stays
         * uninitialized.
         */
        override fun create(parcel: Parcel): AchievementLevel = AchievementLevel().apply {
            oldLevel = parcel.readInt()
            newLevel = parcel.readInt()
            (parcel.readValue(AchievementLevel::class.java.classLoader) as Reward?)?.let { reward = it }
        }
    }
}

/*
 * Models progress toward a maximum streak together with its recovery offer, and derives a fraction
 * and a percentage from the two counts. The companion supplies fixed sample instances.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Streak(
        @SerializedName(value = "active")
        var active: Boolean,
        @SerializedName(value = "currentStreak")
        var currentStreak: Int,
        @SerializedName(value = "maxStreak")
        val maxStreak: Int,
        @SerializedName(value = "streakRecovery")
        val streakRecovery: StreakRecovery
) : Parcelable, Serializable {

    /**
     * Guards against division by zero, so a maxStreak of 0 yields 0f; for example, 3 of 5 gives
     * 0.6.
     */
    val streakProgress: Float get() = if (maxStreak > 0) currentStreak.toFloat() / maxStreak.toFloat() else 0f
    /**
     * Truncates toward zero, so 3 of 5 gives 60 and 2 of 3 gives 66.
     */
    val streakProgressPercentage: Int get() = (streakProgress * 100f).toInt()
    fun isActive() = active

    /**
     * Also true when currentStreak exceeds maxStreak, and whenever maxStreak is 0.
     */
    fun isAtMaxStreak() = currentStreak >= maxStreak

    companion object {
        /**
         * The custom getter builds a new instance on each access; the same holds for the other
         * samples.
         */
        val testInstance: Streak
            get() = Streak(
                    true,
                    3,
                    5,
                    StreakRecovery.testInstance
            )

        val inactiveTestInstance: Streak
            get() = Streak(
                    false,
                    0,
                    14,
                    StreakRecovery.testInstance
            )

        val maxStreakTestInstance: Streak
            get() = Streak(
                    true,
                    14,
                    14,
                    StreakRecovery.testInstance
            )
    }
}

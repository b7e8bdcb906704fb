/*
 * Holds a card activation that Gson fills from the annotated field names and that Android can pass
 * as a Parcelable; isActivated compares its expiry timestamp with the current clock.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.galvibex.android.core.model.VirtualToken
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Activation(
    @SerializedName("virtualToken")
    val virtualToken: VirtualToken?,

    @SerializedName("periodSeconds")
    val periodSeconds: Int,

    @SerializedName("premiumOnly")
    val premiumOnly: Boolean,

    @SerializedName("activatedUntil")
    val activatedUntil: String?,

    @SerializedName("gameMission")
    val gameMission: GameMission? = null

) : Parcelable {

    fun isActivated(): Boolean {

        if (activatedUntil == null) {
            return false
        }

        try {
            // The pattern needs a timezone offset such as +02:00 or Z; any text it cannot parse
            // lands in the catch and counts as not activated.
            val activatedUntilDate =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(activatedUntil)

            if (activatedUntilDate != null) {
                val currentDate = Date()
                // The comparison is strict, so an expiry equal to now already counts as inactive.
                return activatedUntilDate.after(currentDate)
            }
        } catch (e: Exception) {
            return false
        }

        return false
    }

    companion object {
        /**
         * Each access builds a new copy; its null expiry makes isActivated return false.
         */
        val testInstance: Activation
            get() = Activation(
                VirtualToken.testInstance,
                86400,
                false,
                null
            )

        val showcaseInstance: Activation
            get() = Activation(
                VirtualToken.showcaseInstance,
                86400,
                false,
                null
            )
    }
}

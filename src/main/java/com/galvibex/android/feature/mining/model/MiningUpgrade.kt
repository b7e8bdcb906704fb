/*
 * Describes one mining upgrade, read with Gson field names and passed as Parcelable or
 * Serializable, with two checks that decide whether it can be offered or bought.
 * isAffordableAndUnlocked looks at the price and the unlock condition, while isUnlockable looks at
 * the speed part, the start time and whether friend-count unlocks are allowed.
 */
package com.galvibex.android.feature.mining.model

import android.os.Parcelable

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.app.model.mining.MiningUpgradeSpeed
import com.galvibex.android.app.model.mining.MiningUpgradeStorage
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class MiningUpgrade(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("visualId")
    val visualId: Int,
    @SerializedName("startTimestamp")
    private val startTimestamp: String?,
    @SerializedName("endTimestamp")
    val endTimestamp: String?,
    @SerializedName("storage")
    private val storage: MiningUpgradeStorage?,
    @SerializedName("speed")
    val speed: MiningUpgradeSpeed?,
    @SerializedName("price")
    val price: VirtualToken?,
    @SerializedName("upgradeLevelCap")
    val upgradeLevelCap: Int,
    @SerializedName("currentUpgradeLevel")
    val currentUpgradeLevel: Int,
    @SerializedName("unlockCondition")
    val unlockCondition: MiningUpgradeUnlockCondition?,
    @SerializedName("cooldownUntil")
    val cooldownUntil: String?
) : Parcelable, Serializable {

    /**
     * After a Parcel round trip the value starts again at -1.
     */
    @IgnoredOnParcel
    // selection index, not written to the parcel
    var selectionIndex = -1

    /**
     * A missing price or a missing unlock condition counts as met, so an upgrade with neither
     * always passes.
     */
    fun isAffordableAndUnlocked(): Boolean {
        return (price == null || price.haveEnough()) &&
                (unlockCondition == null || unlockCondition.unlocked)
    }

    /**
     * False without a speed part; a missing start time counts as started, and a difference of
     * exactly 0 also passes; only a minimal-friends-count condition depends on allowFriendsUnlock.
     */
    fun isUnlockable(allowFriendsUnlock: Boolean): Boolean {
        return speed != null &&
                (if (startTimestamp != null) DateUtils.diffFromNowMillis(startTimestamp) <= 0 else true) &&
                when {
                    unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_FRIENDS_COUNT -> allowFriendsUnlock
                    else -> true
                }
    }
}

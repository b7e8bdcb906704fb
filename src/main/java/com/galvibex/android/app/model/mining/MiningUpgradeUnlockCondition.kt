/*
 * Holds one unlock condition of a mining upgrade, filled by Gson from the SerializedName keys and
 * passed between Android components as a Parcelable or Serializable. The raw unlockConditionType
 * string is mapped to an enum through type, while the required and current counts and the unlocked
 * flag are stored as given and never checked against each other here.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MiningUpgradeUnlockCondition(

    @SerializedName("unlockConditionType")
    var unlockConditionType: String,

    @SerializedName("miningEventUpgrade")
    var miningEventUpgrade: MiningUpgradeUnlockConditionMiningEvent?,

    @SerializedName("minimalUpgradeLevel")
    var minimalUpgradeLevel: Int,

    @SerializedName("currentUpgradeLevel")
    var currentUpgradeLevel: Int,

    @SerializedName("minimalFriendCount")
    var minimalFriendCount: Int,

    @SerializedName("currentFriendCount")
    var currentFriendCount: Int,

    @SerializedName("unlocked")
    var unlocked: Boolean

) : Parcelable, Serializable {
    enum class Type { PREMIUM_USER, MINIMAL_UPGRADE_LEVEL, MINIMAL_FRIENDS_COUNT, FOLLOWED_PLAYER, UNDEFINED }

    /**
     * Computed on each read with case-sensitive matching, so "UpgradeLevel" or an unknown string
     * gives UNDEFINED; having no backing field, it is neither parcelled nor serialized by Gson.
     */
    val type: Type
        get() = when (unlockConditionType) {
            "upgradeLevel" -> Type.MINIMAL_UPGRADE_LEVEL
            "premiumUser" -> Type.PREMIUM_USER
            "friendsCount" -> Type.MINIMAL_FRIENDS_COUNT
            else -> Type.UNDEFINED
        }
}

/*
 * Holds one upgradeable mining item as received from JSON, with its cost, unlock rule, speed and
 * storage figures and its level, and can be parceled or Java-serialized. canUpgrade says whether
 * it can be bought now, isSupported whether it should appear at all, and getVillageImageRes which
 * village drawable fits its visual family and level. Besides the deserialized fields, isSupported
 * also reads the current clock and a stored onboarding preference.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.galvibex.android.app.R
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Gson fills each constructor property from the JSON key in its SerializedName. Timestamps stay
 * strings and are parsed only when isSupported reads startTimestamp; the methods below treat each
 * nullable part as either an absent requirement or a missing feature.
 */
@Parcelize
class MiningUpgrade(

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String,

    @SerializedName("description")
    var description: String,

    @SerializedName("image")
    var image: String,

    @SerializedName("visualId")
    var visualId: Int,

    @SerializedName("startTimestamp")
    var startTimestamp: String?,

    @SerializedName("endTimestamp")
    var endTimestamp: String?,

    @SerializedName("storage")
    var storage: MiningUpgradeStorage?,

    @SerializedName("speed")
    var speed: MiningUpgradeSpeed?,

    @SerializedName("price")
    var price: VirtualToken?,

    @SerializedName("upgradeLevelCap")
    var upgradeLevelCap: Int,

    @SerializedName("currentUpgradeLevel")
    var currentUpgradeLevel: Int,

    @SerializedName("unlockCondition")
    var unlockCondition: MiningUpgradeUnlockCondition?,

    @SerializedName("cooldownUntil")
    var cooldownUntil: String?
) : Parcelable, Serializable {

    var oldUpgradeLevel: Int = -1

    /**
     * Both gates must pass: a null price counts as free and a null unlockCondition as unlocked. If
     * the price's haveEnough() is false, the result is false whatever the unlock condition says.
     */
    fun canUpgrade(): Boolean = (price == null || price?.haveEnough()!!) &&
            (unlockCondition == null || unlockCondition?.unlocked!!)

    /**
     * Decides visibility in three steps; an upgrade without speed data is never supported,
     * whatever its other fields hold.
     */
    fun isSupported(): Boolean {
        if (speed != null) {
            // A missing start time skips the time gate, so the item counts as available at once.
            if (startTimestamp != null) {
                // if timeUntil is > 0 - it means the element isn't yet available in terms of time
                if (DateUtils.diffFromNowMillis(startTimestamp!!) > 0) {
                    return false
                }
            }

            // only for friends count check
            if (unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_FRIENDS_COUNT) {
                // Friends-count upgrades are shown only when
                // PrefsUtils.shouldShowTeamOnboarding(false) returns false; other unlock types
                // skip this check.
                if (!PrefsUtils.shouldShowTeamOnboarding(false)) {
                    return false
                }
            }

            // Reached only when speed is set, the start time is absent or not in the future, and
            // any friends-count gate passed.
            return true
        }
        return false
    }

    /**
     * Picks the drawable for visualId's building at level modifier + currentUpgradeLevel. Example:
     * visualId 3, level 4, modifier 1 gives level 5 and levelatlantis_temple_5; modifier -4 gives
     * 0 and the _0 image.
     */
    fun getVillageImageRes(modifier: Int = 0): Int {
        var level = modifier + currentUpgradeLevel
        // A level of zero or below ignores modifier and forces 10, so level 0 with modifier 1
        // still shows the _10 image; the -1 and 0 cases are reached only through a negative
        // modifier.
        if (currentUpgradeLevel <= 0) {
            level = 10
        }

        // visualId 1 to 5 picks mansion, gazebo, temple, statue or coral; any other id returns 0
        // instead of a drawable.
        return when (visualId) {
            1 -> {
                when (level) {
                    -1, 0 -> R.drawable.levelatlantis_mansion_0
                    1 -> R.drawable.levelatlantis_mansion_1
                    2 -> R.drawable.levelatlantis_mansion_2
                    3 -> R.drawable.levelatlantis_mansion_3
                    4 -> R.drawable.levelatlantis_mansion_4
                    5 -> R.drawable.levelatlantis_mansion_5
                    6 -> R.drawable.levelatlantis_mansion_6
                    7 -> R.drawable.levelatlantis_mansion_7
                    8 -> R.drawable.levelatlantis_mansion_8
                    9 -> R.drawable.levelatlantis_mansion_9
                    // Levels above 10 fall to the else branch and reuse the _10 image, as in every
                    // family below.
                    10 -> R.drawable.levelatlantis_mansion_10
                    else -> R.drawable.levelatlantis_mansion_10
                }
            }
            2 -> {
                when (level) {
                    -1, 0 -> R.drawable.levelatlantis_gazebo_0
                    1 -> R.drawable.levelatlantis_gazebo_1
                    2 -> R.drawable.levelatlantis_gazebo_2
                    3 -> R.drawable.levelatlantis_gazebo_3
                    4 -> R.drawable.levelatlantis_gazebo_4
                    5 -> R.drawable.levelatlantis_gazebo_5
                    6 -> R.drawable.levelatlantis_gazebo_6
                    7 -> R.drawable.levelatlantis_gazebo_7
                    8 -> R.drawable.levelatlantis_gazebo_8
                    9 -> R.drawable.levelatlantis_gazebo_9
                    10 -> R.drawable.levelatlantis_gazebo_10
                    else -> R.drawable.levelatlantis_gazebo_10
                }
            }
            3 -> {
                when (level) {
                    -1, 0 -> R.drawable.levelatlantis_temple_0
                    1 -> R.drawable.levelatlantis_temple_1
                    2 -> R.drawable.levelatlantis_temple_2
                    3 -> R.drawable.levelatlantis_temple_3
                    4 -> R.drawable.levelatlantis_temple_4
                    5 -> R.drawable.levelatlantis_temple_5
                    6 -> R.drawable.levelatlantis_temple_6
                    7 -> R.drawable.levelatlantis_temple_7
                    8 -> R.drawable.levelatlantis_temple_8
                    9 -> R.drawable.levelatlantis_temple_9
                    10 -> R.drawable.levelatlantis_temple_10
                    else -> R.drawable.levelatlantis_temple_10
                }
            }
            4 -> {
                when (level) {
                    -1, 0 -> R.drawable.levelatlantis_statue_0
                    1 -> R.drawable.levelatlantis_statue_1
                    2 -> R.drawable.levelatlantis_statue_2
                    3 -> R.drawable.levelatlantis_statue_3
                    4 -> R.drawable.levelatlantis_statue_4
                    5 -> R.drawable.levelatlantis_statue_5
                    6 -> R.drawable.levelatlantis_statue_6
                    7 -> R.drawable.levelatlantis_statue_7
                    8 -> R.drawable.levelatlantis_statue_8
                    9 -> R.drawable.levelatlantis_statue_9
                    10 -> R.drawable.levelatlantis_statue_10
                    else -> R.drawable.levelatlantis_statue_10
                }
            }
            5 -> {
                when (level) {
                    -1, 0 -> R.drawable.levelatlantis_coral_0
                    1 -> R.drawable.levelatlantis_coral_1
                    2 -> R.drawable.levelatlantis_coral_2
                    3 -> R.drawable.levelatlantis_coral_3
                    4 -> R.drawable.levelatlantis_coral_4
                    5 -> R.drawable.levelatlantis_coral_5
                    6 -> R.drawable.levelatlantis_coral_6
                    7 -> R.drawable.levelatlantis_coral_7
                    8 -> R.drawable.levelatlantis_coral_8
                    9 -> R.drawable.levelatlantis_coral_9
                    10 -> R.drawable.levelatlantis_coral_10
                    else -> R.drawable.levelatlantis_coral_10
                }
            }
            else -> 0
        }
    }
}

/*
 * Holds one mining event, read with Gson field names and passed between Android components as
 * Parcelable or Serializable, and derives the user's status from it. The upgrade, entry and claim
 * types are kept as private strings and read through parsing getters that fall back to a default
 * for unknown values. Time checks compare event and booster timestamps with the current time
 * through DateUtils, so one object can report a different state on each call. Amounts are
 * micro-token Longs from the pool, storage and speed parts, combined with the optional miningUser,
 * whose absence means the user has not joined yet.
 */
package com.galvibex.android.feature.mining.model

import android.os.Parcelable

import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.mining.MiningBooster
import com.galvibex.android.app.model.mining.MiningBooster2
import com.galvibex.android.app.model.mining.MiningPool
import com.galvibex.android.app.model.mining.MiningSpeed
import com.galvibex.android.app.model.mining.MiningStorage
import com.galvibex.android.app.model.mining.MiningUser
import com.galvibex.android.core.model.partner.Partner
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.math.min

import kotlinx.parcelize.Parcelize

/**
 * The derived methods read the nested parts directly; without a miningUser most per-user figures
 * fall back to 0, false or the basic speed.
 */
@Parcelize
class Mining(
    @SerializedName("id")
    val id: Int,
    @SerializedName("main")
    val isMain: Boolean,
    // Upgrade type: legacy or custom.
    @SerializedName("upgradeType")
    private val upgradeType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("entryType")
    private val entryType: String,
    @SerializedName("claimType")
    private val claimType: String,
    @SerializedName("codeInfo")
    val codeInfo: String?,
    @SerializedName("promoUrl")
    val promoUrl: String?,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("startTimestamp")
    val startTimestamp: String,
    @SerializedName("endTimestamp")
    val endTimestamp: String,
    @SerializedName("currency")
    val currency: Token,
    @SerializedName("pool")
    val pool: MiningPool,
    @SerializedName("booster")
    val booster: MiningBooster,
    @SerializedName("storage")
    val storage: MiningStorage,
    @SerializedName("speed")
    val speed: MiningSpeed,
    @SerializedName("miningUser")
    val miningUser: MiningUser?,
    @SerializedName("partner")
    val partner: Partner?,
    @SerializedName("game")
    val game: NewGame?
) : Parcelable, Serializable {

    companion object {

        enum class State {
            MINING_NOT_STARTED,
            BEFORE_FIRST_MINING_SESSION,
            DURING_MINING_SESSION,
            MINING_SESSION_ENDED,
            FULLY_MINED,
            MINING_ENDED,
        }

        enum class UpgradeType {
            CUSTOM,
            LEGACY
        }

        enum class MiningUpgradeType {
            FRIENDS,
            CURRENCIES,
            NONE
        }

        enum class EntryType {
            OPEN,
            CODE
        }

        enum class ClaimType {
            ACTIVITY_AFTER_EVENT_END,
            AUTOMATIC_AFTER_SESSION_END
        }

        /**
         * Builds a new fixed instance on each call: an open, custom-upgrade event with no mining
         * user, whose pool still holds 10_000_000_000 micro tokens, so isFullyMined is false.
         */
        fun getTestInstance(): Mining {
            return Mining(
                id = 108,
                isMain = true,
                upgradeType = "custom",
                name = "Test mining",
                description = "test mining",
                entryType = "open",
                claimType = "activity_after_event_end",
                codeInfo = "",
                promoUrl = null,
                imageUrl = "https://cdn.example/mining/test-mining.png",
                startTimestamp = "2024-11-19T12:00:00+00:00",
                endTimestamp = "2024-12-31T12:00:00+00:00",
                currency = Token(
                    id = 1,
                    name = "Tickets",
                    ticker = "TICKET",
                    image = "https://cdn.example/tokens/ticket"
                ),
                pool = MiningPool(
                    totalMicroToken = 100_000_000_000_000,
                    remainingMicroToken = 10_000_000_000,
                    minToClaimMicroToken = 1_000_000_000_000,
                    maxToClaimMicroToken = 100_000_000_000_000
                ),
                booster = MiningBooster(
                    durationMinutes = 10,
                    multiplier = 5.0,
                    rawType = "ads",
                    costVirtualToken = null,
                    enabled = true
                ),
                storage = MiningStorage(
                    basicCapacityMicroToken = 0,
                    upgradeIncreaseMicroToken = 0,
                    capCount = 0,
                    costDefaultMicroToken = 0,
                    costIncreaseMicroToken = 0,
                    costCurrency = Token(
                        id = 2,
                        name = "Gems",
                        ticker = "GEM",
                        image = "https://cdn.example/tokens/gem"
                    )
                ),
                speed = MiningSpeed(
                    basicSpeedMicroToken = 0,
                    upgradeIncreaseMicroToken = 0,
                    capCount = 0,
                    costDefaultMicroToken = 0,
                    costIncreaseMicroToken = 0,
                    costType = "currency",
                    costCurrency = Token(
                        id = 2,
                        name = "Gems",
                        ticker = "GEM",
                        image = "https://cdn.example/tokens/gem"
                    )
                ),
                miningUser = null,
                partner = Partner.testInstance,
                game = null
            )
        }
    }

    /**
     * Only the exact string "legacy" maps to LEGACY; any other value, including an unexpected one,
     * is read as CUSTOM.
     */
    fun getUpgradeType(): UpgradeType {
        return if (upgradeType == "legacy") {
            UpgradeType.LEGACY
        } else {
            UpgradeType.CUSTOM
        }
    }

    /**
     * A speed costType of "currency" gives CURRENCIES, "friends" gives FRIENDS, and any other
     * string gives NONE.
     */
    fun getMiningUpgradeType(): MiningUpgradeType =
        if (this.speed == null) {
            MiningUpgradeType.NONE
        } else {
            when (this.speed.costType) {
                "currency" -> MiningUpgradeType.CURRENCIES
                "friends" -> MiningUpgradeType.FRIENDS
                else -> MiningUpgradeType.NONE
            }
        }

    /**
     * Every condition must hold: no booster running now, boosters enabled, event open, pool not
     * empty, claim cap not reached and user joined; && stops at the first failing check.
     */
    fun isMiningAvailable(): Boolean =
            getActiveBooster() == null &&
            booster.enabled &&
            hasStarted() &&
            !isFullyMined() &&
            !hasEnded() &&
            !isClaimCapReached() &&
            miningUser != null

    fun hasGame() = game != null

    fun isBoosterEnabled() = booster.enabled

    /**
     * Treated as started once DateUtils reports a negative difference from now, so the answer
     * depends on the clock at call time.
     */
    fun hasStarted() = DateUtils.diffFromNowMillis(startTimestamp) < 0

    fun hasEnded() = DateUtils.diffFromNowMillis(endTimestamp) < 0

    fun isFullyMined() = pool.remainingMicroToken == 0L

    fun hasMiningUser() = miningUser != null

    /**
     * Check order decides overlaps: a fully mined pool whose user session has ended reports
     * MINING_SESSION_ENDED, and a fully mined pool with no user reports FULLY_MINED because the
     * third check needs tokens left.
     */
    fun getState(): State {
        return when {
            // mining has not started yet
            !hasStarted() -> {
                State.MINING_NOT_STARTED
            }

            // mining has ended
            hasEnded() -> {
                State.MINING_ENDED
            }

            // mining user isn't created yet, but the mining is not fully mined
            miningUser == null && !isFullyMined() -> {
                State.BEFORE_FIRST_MINING_SESSION
            }

            // mining user's session has ended
            miningUser?.miningSessionEnded == true -> {
                State.MINING_SESSION_ENDED
            }
            // mining is fully mined
            isFullyMined() -> {
                State.FULLY_MINED
            }
            // user is mining (in the meanwhile)
            else -> {
                State.DURING_MINING_SESSION
            }
        }
    }

    /**
     * Only a user who has not joined yet can be asked for a code.
     */
    fun isCodeEntryRequired(): Boolean {
        return miningUser == null && getEntryType() == EntryType.CODE
    }

    /**
     * Picks the first user booster whose start has passed and whose end has not, with both bounds
     * exclusive; null without a user, without boosters, or when none is running.
     */
    fun getActiveBooster(): MiningBooster2? {
        return miningUser?.boosters?.firstOrNull {
            DateUtils.diffFromNowMillis(it.startTimestamp) < 0 &&
                    DateUtils.diffFromNowMillis(it.endTimestamp) > 0
        }
    }

    /**
     * Any value other than "activity_after_event_end" is read as automatic claiming after the
     * session end.
     */
    fun getClaimType(): ClaimType {
        return if (claimType == "activity_after_event_end") {
            ClaimType.ACTIVITY_AFTER_EVENT_END
        } else {
            ClaimType.AUTOMATIC_AFTER_SESSION_END
        }
    }

    // Custom upgrades allow claiming only with automatic claim after session end,
    // legacy upgrades only with claim after the event's end.
    fun isClaimAllowed(): Boolean {
        // Traced cases: legacy with activity claim gives true, legacy with automatic claim false,
        // custom with automatic claim true, and custom with activity claim false through the else
        // branch.
        return when {
            getClaimType() == ClaimType.AUTOMATIC_AFTER_SESSION_END || getUpgradeType() == UpgradeType.LEGACY -> {
                if (getUpgradeType() == UpgradeType.LEGACY) {
                    getClaimType() == ClaimType.ACTIVITY_AFTER_EVENT_END
                } else {
                    true
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Dividing the hourly speed by 3_600_000 gives micro tokens per millisecond: 7_200 left at
     * 3_600 per hour is 7_200 / 0.001 = 7_200_000 ms, two hours. A zero speed makes the float
     * division infinite, and toLong turns that into Long.MAX_VALUE.
     */
    fun getRemainingSessionTime(): Long {
        // Remaining micro tokens divided by the hourly speed converted to milliseconds
        return (((miningUser?.currentSessionMicroToken ?: 0L) - (miningUser?.currentSessionMicroTokenMined ?: 0L)).toFloat() /
                ((miningUser?.currentSpeedMicroToken ?: speed.basicSpeedMicroToken) / 3_600_000f)).toLong()
    }

    /**
     * Only "code" demands a code; any other string is treated as open entry.
     */
    fun getEntryType(): EntryType {
        return when (entryType) {
            "code" -> EntryType.CODE
            else -> EntryType.OPEN
        }
    }

    /**
     * Basic capacity plus one increase per cap step: basic 1_000, increase 500 and capCount 4 give
     * 3_000.
     */
    fun getStorageCapacityMicroToken() =
        storage.basicCapacityMicroToken + storage.upgradeIncreaseMicroToken * storage.capCount

    fun getMaxStorageMicroToken() =
        storage.basicCapacityMicroToken + storage.upgradeIncreaseMicroToken * storage.capCount

    /**
     * Without a user the mined amount counts as 0; reaching the maximum exactly already counts as
     * reached.
     */
    fun isClaimCapReached() =
        pool.maxToClaimMicroToken <= (miningUser?.currentSessionMicroTokenMined ?: 0)

    fun isMinClaimReached() =
        pool.minToClaimMicroToken <= (miningUser?.currentSessionMicroTokenMined ?: 0)

    /**
     * The multiplier applies only while a booster is running, and the product is truncated: 1_001
     * at 1.5 gives 1_501.
     */
    fun getEffectiveSpeedMicroToken() =
        ((miningUser?.currentSpeedMicroToken ?: speed.basicSpeedMicroToken) * (getActiveBooster()?.multiplier ?: 1.0)).toLong()

    /**
     * Only an exact match with the cap counts as maxed; without a user the result is false.
     */
    fun isSpeedMaxed(): Boolean {
        return miningUser?.let {
            it.countOfSpeedImprovements == speed.capCount
        } ?: false
    }

    fun isStorageMaxed(): Boolean {
        return miningUser?.let {
            it.countOfStorageImprovements == storage.capCount
        } ?: false
    }

    /**
     * Cost grows linearly with upgrades already bought: base 100, increase 50 and 3 speed upgrades
     * give 250.
     */
    fun getSpeedTotalCostMicroToken(): Long {
        val baseSpeedCost = speed.costDefaultMicroToken
        val increase = speed.costIncreaseMicroToken
        val upgradeCount = miningUser?.countOfSpeedImprovements ?: 0

        return baseSpeedCost + upgradeCount * increase
    }

    /**
     * Without a user the count is 0, so the first storage upgrade costs the base price.
     */
    fun getStorageTotalCostMicroToken(): Long {
        val baseSpeedCost = storage.costDefaultMicroToken
        val increase = storage.costIncreaseMicroToken
        val upgradeCount = miningUser?.countOfStorageImprovements ?: 0

        return baseSpeedCost + upgradeCount * increase
    }

    /**
     * With cap 5, 3 friends give 3 and 8 friends give 5; a missing user gives 0 unless the type is
     * CURRENCIES.
     */
    fun getEffectiveCapCount(): Int =
        /*
        The effective cap count depends on the mining upgrade type.
        For currencies it is the speed cap count; otherwise it is deduced from the friends count
        and the speed cap count, but it is never more than the speed cap count value.
        */

        if (getMiningUpgradeType() == MiningUpgradeType.CURRENCIES) {
            speed.capCount
        } else {
            min(speed.capCount, miningUser?.friendsCount ?: 0)
        }
}

/*
 * Holds one mining event as Gson parses it from its JSON keys, and derives from it the values the
 * app shows and the actions it allows. The raw strings upgradeType, claimType, entryType and
 * speed.costType map to the companion's enums, and any unrecognized value falls to a default case.
 * Every time-based check goes through DateUtils.diffFromNowMillis on the event's or a booster's
 * timestamps, so results change as the clock moves and are recomputed on each call. Per-user
 * values come from miningUser when it is set and fall back to speed, storage or zero when the user
 * has not joined.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.model.partner.Partner
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.min
import kotlinx.android.parcel.Parcelize

@Parcelize
class Mining(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("main")
        var main: Boolean,

        @SerializedName("upgradeType")
        var upgradeType: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("description")
        var description: String,

        @SerializedName("entryType")
        var entryType: String,

        @SerializedName("claimType")
        var claimType: String,

        @SerializedName("codeInfo")
        var codeInfo: String?,

        @SerializedName("promoUrl")
        var promoUrl: String?,

        @SerializedName("imageUrl")
        var imageUrl: String,

        @SerializedName("startTimestamp")
        var startTimestamp: String,

        @SerializedName("endTimestamp")
        var endTimestamp: String,

        @SerializedName("currency")
        var currency: Token,

        @SerializedName("pool")
        var pool: MiningPool,

        @SerializedName("booster")
        var booster: MiningBooster,

        @SerializedName("storage")
        var storage: MiningStorage,

        @SerializedName("speed")
        var speed: MiningSpeed,

        @SerializedName("miningUser")
        var miningUser: MiningUser?,

        @SerializedName("partner")
        var partner: Partner?
) : Parcelable, Serializable {

    /**
     * Checks run in precedence order and the first true one wins, so an event not yet started or
     * already ended is reported as such even when its pool is empty. Example: a running event with
     * a joined user whose session has ended and remainingMicroToken 0 gives MINING_SESSION_ENDED,
     * not FULLY_MINED, because the session check comes first.
     */
    fun getState(): State {
        return when {
            !started() -> State.MINING_NOT_STARTED
            ended() -> State.MINING_ENDED
            miningUser == null && !isFullyMined() -> State.BEFORE_FIRST_MINING_SESSION
            miningUser?.miningSessionEnded == true -> State.MINING_SESSION_ENDED
            isFullyMined() -> State.FULLY_MINED
            else -> State.DURING_MINING_SESSION
        }
    }

    /**
     * Basic capacity plus one upgradeIncreaseMicroToken per possible upgrade: basic 1000, increase
     * 200 and capCount 3 give 1600.
     */
    fun getMaxMiningCapacity() = (storage.capCount * storage.upgradeIncreaseMicroToken + storage.basicCapacityMicroToken)

    /**
     * Same terms as getMaxMiningCapacity in another order, so both return equal values.
     */
    fun getExtraStorageCapacity() = storage.basicCapacityMicroToken + storage.upgradeIncreaseMicroToken * storage.capCount

    /**
     * Price grows linearly with upgrades already bought; without a miningUser the count is 0 and
     * the default price is returned. Default 100, increase 50 and two improvements give 200.
     */
    fun getNextSpeedUpgradePrice(): Long {
        val defaultPrice = speed.costDefaultMicroToken
        val increasePrice = speed.costIncreaseMicroToken
        val updateCount = miningUser?.countOfSpeedImprovements ?: 0
        return defaultPrice + updateCount * increasePrice
    }

    /**
     * Same linear pricing as the speed upgrade, driven by countOfStorageImprovements.
     */
    fun getNextStorageUpgradePrice(): Long {
        val defaultPrice = storage.costDefaultMicroToken
        val increasePrice = storage.costIncreaseMicroToken
        val updateCount = miningUser?.countOfStorageImprovements ?: 0
        return defaultPrice + updateCount * increasePrice
    }

    /**
     * Reached only on exact equality with capCount; the safe call makes the left side null when no
     * miningUser is set.
     */
    fun isMaxStorageCapacityReached(): Boolean {
        return miningUser?.countOfStorageImprovements == storage.capCount
    }

    /**
     * Same exact-equality test as the storage check, against speed.capCount.
     */
    fun isMaxRateSpeedReached(): Boolean {
        return miningUser?.countOfSpeedImprovements == speed.capCount

    }

    fun hasVillage(): Boolean {
        return false
    }

    /**
     * Currency-priced upgrades allow the full capCount; otherwise the cap is limited by
     * friendsCount, so capCount 5 with 3 friends gives 3, and no miningUser gives 0.
     */
    fun getUpgradeSpeedCapCount(): Int {
        return if (getMiningUpgradeType() == MiningUpgradeType.CURRENCIES) {
            speed.capCount
        } else {
            min(speed.capCount, miningUser?.friendsCount ?: 0)
        }
    }

    /**
     * Only an exact zero counts as fully mined.
     */
    fun isFullyMined(): Boolean {
        return pool.remainingMicroToken == 0L
    }

    /**
     * Only the exact string "legacy" maps to LEGACY; every other value becomes CUSTOM.
     */
    fun getUpgradeType(): UpgradeType {
        return when (upgradeType) {
            "legacy" -> UpgradeType.LEGACY
            else -> UpgradeType.CUSTOM
        }
    }

    /**
     * Any value other than "activity_after_event_end" falls back to automatic claiming.
     */
    fun getClaimType(): ClaimType {
        return when (claimType) {
            "activity_after_event_end" -> ClaimType.ACTIVITY_AFTER_EVENT_END
            else -> ClaimType.AUTOMATIC_AFTER_SESSION_END
        }
    }

    /**
     * Unknown entry types fall back to OPEN, so they never make isLocked true.
     */
    fun getEntryType(): EntryType {
        return when (entryType) {
            "code" -> EntryType.CODE
            else -> EntryType.OPEN
        }
    }

    /**
     * Picks the first booster whose start difference is negative and end difference positive, the
     * same sign tests that started() and ended() apply to the event. Returns null when there is no
     * user, no boosters list or no match.
     */
    fun getActiveBoost(): MiningBooster2? {
        return miningUser?.boosters?.firstOrNull { isActive ->
            DateUtils.diffFromNowMillis(isActive.startTimestamp) < 0L && DateUtils.diffFromNowMillis(isActive.endTimestamp) > 0L
        }
    }

    /**
     * Active boost scales the user's speed, or the basic speed before joining. 1000 with
     * multiplier 2.5 gives 2500; the fraction is truncated by toLong.
     */
    fun getMiningRate(): Long {
        val basicRate = miningUser?.currentSpeedMicroToken ?: speed.basicSpeedMicroToken
        val multiplier = getActiveBoost()?.multiplier ?: 1.0
        return (basicRate * multiplier).toLong()
    }

    /**
     * Only the minimum decimal count is chosen by the caller; the other arguments to
     * getNumberAsAcronym are fixed.
     */
    fun getMiningRateString(minimalDecimalNumbers: Int = 0): String {
        return VirtualToken.getNumberAsAcronym(getMiningRate(), false, 6, minimalDecimalNumbers)
    }

    /**
     * Integer division of the hourly rate, so rates below 3600 give 0 and 7200 gives 2.
     */
    fun getSpeedPerSec(): Long {
        return getMiningRate() / 3600
    }

    /**
     * Milliseconds left in the session: tokens still to mine divided by the per-millisecond speed,
     * which ignores any active boost. 3600 left at 3_600_000 per hour is 1 per ms, so 3600 ms. A
     * zero speed gives Infinity, which toLong turns into Long.MAX_VALUE, or NaN, which becomes 0
     * when nothing is left.
     */
    fun getTimeToClaim(): Long {
        val maxMinedPerSession = miningUser?.currentSessionMicroToken ?: 0L
        val claimedAmount = miningUser?.currentSessionMicroTokenMined ?: 0L
        val amountLeft = (maxMinedPerSession - claimedAmount).toFloat()
        val speedPerMs = (miningUser?.currentSpeedMicroToken ?: speed.basicSpeedMicroToken) / 3_600_000f
        return (amountLeft / speedPerMs).toLong()
    }

    /**
     * Only "currency" and "friends" are recognized; any other cost type gives NONE.
     */
    fun getMiningUpgradeType(): MiningUpgradeType {
        return when (speed?.costType) {
            "currency" -> MiningUpgradeType.CURRENCIES
            "friends" -> MiningUpgradeType.FRIENDS
            else -> MiningUpgradeType.NONE
        }
    }

    /**
     * Inclusive comparison; without a miningUser the mined amount counts as 0.
     */
    fun maxToClaimReached(): Boolean {
        return pool.maxToClaimMicroToken <= (miningUser?.currentSessionMicroTokenMined ?: 0L)
    }

    fun minToClaimReached(): Boolean {
        return pool.minToClaimMicroToken <= (miningUser?.currentSessionMicroTokenMined ?: 0L)
    }

    /**
     * Claiming needs the event to have ended, the session amount to reach the minimum and a joined
     * user.
     */
    fun canClaim(): Boolean {
        return ended() && minToClaimReached() && miningUser != null
    }

    /**
     * Results: legacy with activity claim is true, legacy with automatic claim is false, custom
     * with automatic claim is true, and custom with activity claim is false.
     */
    fun isSupported(): Boolean {
        if (getClaimType() == ClaimType.AUTOMATIC_AFTER_SESSION_END
                || getUpgradeType() != UpgradeType.CUSTOM) {
            return if (getUpgradeType() == UpgradeType.LEGACY) {
                getClaimType() == ClaimType.ACTIVITY_AFTER_EVENT_END
            } else {
                true
            }
        }

        return false
    }

    /**
     * Any single failing guard blocks boosting: a boost already active, boosters disabled, the
     * event outside its time window, an empty pool, a session at its claim maximum, or no
     * miningUser.
     */
    fun canBoost(): Boolean {
        return getActiveBoost() == null
                && isBoosterEnabled()
                && started()
                && !isFullyMined()
                && !ended()
                && !maxToClaimReached()
                && miningUser != null
    }

    /**
     * Only code-entry events lock, and only until the user has joined.
     */
    fun isLocked(): Boolean {
        return miningUser == null && getEntryType() == EntryType.CODE
    }


    fun isJoined(): Boolean {
        return miningUser != null
    }

    /**
     * Explicit test against true, so only a true value enables boosting.
     */
    fun isBoosterEnabled(): Boolean {
        return booster.enabled == true
    }

    /**
     * A negative difference for startTimestamp is read as the start having passed.
     */
    fun started(): Boolean {
        return DateUtils.diffFromNowMillis(startTimestamp) < 0L
    }

    /**
     * Same sign rule as started(), applied to endTimestamp.
     */
    fun ended(): Boolean {
        return DateUtils.diffFromNowMillis(endTimestamp) < 0L
    }

    companion object {
        /**
         * Sample with no miningUser, an enabled booster and zeroed storage and speed settings, so
         * per-user values fall back to the event's own data.
         */
        fun getTestInstance(): Mining {
            return Mining(
                    id = 108,
                    main = true,
                    upgradeType = "custom",
                    name = "Test mining",
                    description = "test mining",
                    entryType = "open",
                    claimType = "activity_after_event_end",
                    codeInfo = "",
                    promoUrl = null,
                    imageUrl = "https://assets.example/images/mining.png",
                    startTimestamp = "2024-11-19T12:00:00+00:00",
                    endTimestamp = "2024-12-31T12:00:00+00:00",
                    currency = Token(
                            1,
                            "Tickets",
                            "TICKET",
                            "https://assets.example/images/tickets"
                    ),
                    pool = MiningPool(
                            totalMicroToken = 100_000_000_000_000L,
                            remainingMicroToken = 1_000_000_000_000,
                            minToClaimMicroToken = 1_000_000L,
                            maxToClaimMicroToken = 10_000_000_000
                    ),
                    booster = MiningBooster(
                            durationMinutes = 5,
                            multiplier = 10.0,
                            rawType = "ads",
                            costVirtualToken = null,
                            enabled = true
                    ),
                    storage = MiningStorage(
                            basicCapacityMicroToken = 0,
                            capCount = 0,
                            costDefaultMicroToken = 0,
                            costIncreaseMicroToken = 0,
                            upgradeIncreaseMicroToken = 0,
                            costCurrency = Token(
                                    id = 2,
                                    name = "Gems",
                                    ticker = "GEM",
                                    image = "https://assets.example/images/gems"
                            )
                    ),
                    speed = MiningSpeed(
                            0,
                            0,
                            0,
                            0,
                            0,
                            "currency",
                            Token(
                                    2,
                                    "Gems",
                                    "GEM",
                                    "https://assets.example/images/gems"
                            )
                    ),
                    miningUser = null,
                    partner = Partner.testInstance
            )
        }

        /**
         * Values produced by getClaimType.
         */
        enum class ClaimType {
            ACTIVITY_AFTER_EVENT_END, AUTOMATIC_AFTER_SESSION_END
        }

        enum class EntryType {
            OPEN, CODE
        }

        enum class MiningUpgradeType {
            FRIENDS, CURRENCIES, NONE
        }

        /**
         * Values returned by getState; their declaration order is not the order in which getState
         * tests them.
         */
        enum class State {
            MINING_NOT_STARTED, BEFORE_FIRST_MINING_SESSION, DURING_MINING_SESSION, MINING_SESSION_ENDED, FULLY_MINED, MINING_ENDED
        }

        enum class UpgradeType {
            CUSTOM, LEGACY
        }
    }
}

package com.galvibex.android.app.model.luckyGame

import android.os.Parcelable
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.model.partner.Partner
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * A lucky game as luckyGame.getAll and luckyGame.spin answer it: a wheel of fortune or a
 * scratcher, its rewards, what entering costs and the user's state in it.
 */
@Parcelize
class LuckyGame(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("type") private var rawType: String? = null,
    @SerializedName("visual") private var rawVisual: String? = null,
    @SerializedName("user") var user: LuckyGameUser = LuckyGameUser(),
    @SerializedName("freeEntryVirtualToken") var freeEntryVirtualToken: VirtualToken? = null,
    @SerializedName("freeAssets") var freeAssets: VirtualToken? = null,
    @SerializedName("remainingLimitedVirtualToken") var remainingLimitedVirtualToken: VirtualToken? = null,
    @SerializedName("passwordInfo") var passwordInfo: String? = null,
    @SerializedName("locked") var locked: Boolean = false,
    @SerializedName("attemptsPerPeriod") var attemptsPerPeriod: Int = 0,
    @SerializedName("endTimestamp") var endTimestamp: String? = null,
    @SerializedName("partner") var partner: Partner? = null,
    @SerializedName("rewards") var rewards: ArrayList<LuckyGameReward> = ArrayList(),
    @SerializedName("main") var main: Boolean = false,
    /** How long (ms) the wheel waits after showing a reward before the game takes it in. */
    @SerializedName("claimDelay") var claimDelay: Long = 0L
) : Parcelable, Serializable {

    enum class Type { WHEEL_OF_FORTUNE, SCRATCHER, UNDEFINED }

    enum class Visual { Yellow, Emerald, Colorful, Christmas }

    /** Unknown type strings give UNDEFINED, which no screen shows. */
    val type: Type
        get() = when (rawType) {
            "wheel_of_fortune" -> Type.WHEEL_OF_FORTUNE
            "scratcher" -> Type.SCRATCHER
            else -> Type.UNDEFINED
        }

    /** Unknown or missing visuals fall back to the yellow wheel. */
    val visual: Visual
        get() = Visual.values().firstOrNull { it.name.equals(rawVisual, ignoreCase = true) } ?: Visual.Yellow

    val isSupported: Boolean
        get() = type != Type.UNDEFINED

    /** A game without an end never ends. */
    val isEnded: Boolean
        get() = endTimestamp != null && DateUtils.millisUntil(endTimestamp) <= 0

    /** A free entry left, or enough of the entry token in the wallet. */
    fun haveEnoughToEnter(): Boolean {
        if ((freeEntryVirtualToken?.amountMicroToken ?: 0L) > 0) return true
        return user.entryVirtualToken?.haveEnough() ?: true
    }

    /** Whether entering takes watching an ad (alone or with a currency). */
    fun hasAdInEntryType(): Boolean =
        user.getEntryType() == LuckyGameUser.EntryType.AD || user.getEntryType() == LuckyGameUser.EntryType.AD_CURRENCY

    /** Free spins won become free entries of this game. */
    fun addFreeSpinsReward(rewards: ArrayList<VirtualToken>) {
        val freeEntry = freeEntryVirtualToken ?: return
        rewards.filter { it.currency.ticker == freeEntry.currency.ticker }
            .forEach { freeEntry.amountMicroToken += it.amountMicroToken }
    }

    /** Free spins won come back as entries, not as a prize: they leave the shown rewards. */
    fun removeFreeSpinsReward(rewards: ArrayList<VirtualToken>) {
        val freeSpin = freeEntryVirtualToken?.currency?.ticker ?: return
        rewards.removeAll { it.currency.ticker == freeSpin }
    }
}

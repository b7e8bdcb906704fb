/*
 * Stores an amount of some currency in micro tokens and turns it into display text. Instances come
 * from Gson, parcels, the copy constructor or companion factories that build a Token locally. Each
 * formatting method scales the stored amount by an optional multiplier and passes it to
 * getVirtualTokensAcronym, which picks money, whole-token or abbreviated output by currency type.
 * haveEnough compares the amount with a balance read from preferences.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.google.gson.annotations.SerializedName
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.Token

// Amounts are kept in micro tokens (1 token = 1,000,000 micro tokens).
@Parcelize
open class VirtualToken(
    @SerializedName("currency") var currency: Token,
    @SerializedName("amountMicroToken") var amountMicroToken: Long,
    @SerializedName("assetPackId") var assetPackId: Int? = null,
    @SerializedName("referrals") var referrals: Int? = null,
    @SerializedName("type") @get:JvmName("getType") @set:JvmName("setType") var rawType: String = ""
) : Parcelable {

    /**
     * Copies only currency and amount, so assetPackId, referrals and rawType return to their
     * defaults.
     */
    constructor(virtualToken: VirtualToken) : this(virtualToken.currency, virtualToken.amountMicroToken)

    var canDouble: Boolean = false
    var multiplied: Boolean = false

    /**
     * Reads the currency's type, not rawType, so the serialized "type" string plays no part in
     * formatting.
     */
    val type get() = currency.type
    val icon get() = currency.icon
    val completeValueWithCurrency get() = "${getCompleteValue()} ${currency.tickerText}"
    /**
     * Integer division truncates: 330_123_456 micro tokens give 33012 here and 330 below.
     */
    val tokenCentsInt get() = (amountMicroToken / 10000).toInt()
    val tokenInt get() = (amountMicroToken / 1000000).toInt()

    val isFree get() = amountMicroToken == 0L

    /**
     * Keeps assetPackId but, like the copy constructor, drops referrals, rawType and the two
     * flags.
     */
    fun clone(): VirtualToken {
        return VirtualToken(currency, amountMicroToken, assetPackId)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getValue(multiplier: Double = 1.0f.toDouble()): String {
        // The Double multiplier applies before truncation, so 1_500_000 × 1.5 yields 2_250_000
        // micro tokens, which a non-money type shows as 2.
        val microTokens = (amountMicroToken * multiplier).toLong()
        return getVirtualTokensAcronym(microTokens, false)
    }

    fun getValueNoPrefix(multiplier: Double = 1.0f.toDouble()): String {
        val microTokens = (amountMicroToken * multiplier).toLong()
        return getVirtualTokensAcronym(microTokens, false, false)
    }

    // The multiplier is truncated to a whole number before it is applied.
    fun getCompleteValue(multiplier: Float = 1.0f): String {
        // Example: multiplier 2.5f becomes 2, so 3_000_000 micro tokens format as 6.
        val microTokens = amountMicroToken * multiplier.toLong()
        return getVirtualTokensAcronym(microTokens, true)
    }

    fun getCompleteValueNoPrefix(multiplier: Float = 1.0f): String {
        val microTokens = amountMicroToken * multiplier.toLong()
        return getVirtualTokensAcronym(microTokens, true, false)
    }

    fun getValueWithCurrency(multiplier: Double = 1.0f.toDouble()): String {
        return "${getValue(multiplier)} ${currency.tickerText}"
    }

    fun getValueWithCurrencyName(multiplier: Double = 1.0f.toDouble()): String {
        return "${getValue(multiplier)} ${currency.nameText}"
    }

    /**
     * MONEY amounts become cents, so 1_234_567 micro tokens give 123. A complete value is floored
     * to whole tokens, so getAcronym yields only the grouped integer, as 1234 tokens give "1,234".
     * Otherwise whole tokens are abbreviated from 100000 for tickets and from 1000 for other
     * types, so 2500 gems go through formatAcronym while 2500 tickets go through formatNumber.
     */
    private fun getVirtualTokensAcronym(
        amountMicroTokens: Long, completeValue: Boolean, prefixed: Boolean = true
    ): String {
        return when (type) {
            Token.Type.MONEY -> {
                val cents = (amountMicroTokens / 10000).toInt()
                if (prefixed) Utility.formatUsd(cents, true) else Utility.formatUsdNoPrefix(cents, true)
            }
            else -> {
                if (completeValue) {
                    val flooredMicroTokens = 1000000 * (amountMicroTokens / 1000000)
                    getNumberAsAcronym(flooredMicroTokens, true)
                } else {
                    val integer = amountMicroTokens.div(1000000)
                    val max = if (type == Token.Type.TICKET) 100000 else 1000

                    if (integer >= max) {
                        Utility.formatAcronym(integer.toDouble())
                    } else {
                        Utility.formatNumber(integer)
                    }
                }
            }
        }
    }

    fun haveEnough(): Boolean {
        // The stored balance and amountMicroToken are compared as raw longs, so the balance must
        // be kept in micro tokens under the key built from the ticker.
        val tokensInWallet = PrefsUtils.getLong2("pref_user_currency_" + currency.tickerText)
        return tokensInWallet >= amountMicroToken
    }

    companion object {
        val testInstance get() = VirtualToken(Token.getTestInstance(), 330_000_000L)
        val testInstance2 get() = VirtualToken(Token.getTestInstance(), 660_000_000L)

        /**
         * Each factory builds its own Token with id 0, a fixed ticker and a drawable icon; gems,
         * lives and tickets multiply by 1,000,000.
         */
        fun getGemsInstance(gems: Int): VirtualToken {
            val token = Token(0, "Gems", Token.GEM_TICKER, "").apply {
                iconRes = R.drawable.ic_gem
            }
            return VirtualToken(token, gems * 1000000L)
        }

        fun getLooseLifeInstance(modifier: Int = 1): VirtualToken {
            val token = Token(0, "Lives", Token.LIFE_TICKER, "").apply {
                iconRes = R.drawable.ic_broke_heard
            }
            return VirtualToken(token, modifier * 1000000L)
        }

        fun getInstance(reward: Reward): VirtualToken {
            // A reward's own virtualToken wins; otherwise tickets yield a zero amount and money is
            // built from usdCents.
            return reward.virtualToken ?: when (reward.getType()) {
                Reward.Type.TICKETS -> getTicketsInstance(0)
                Reward.Type.MONEY -> getUsdInstance(reward.usdCents)
            }
        }

        fun getUsdInstance(usdCents: Int): VirtualToken {
            val token = Token(0, "Money", Token.MONEY_TICKER, "").apply {
                iconRes = R.drawable.ic_cash_three
            }
            // Cents scale by 10,000: 250 cents give 2_500_000 micro tokens, which the MONEY branch
            // turns back into 250.
            return VirtualToken(token, usdCents * 10000L)
        }

        fun getTicketsInstance(tickets: Int): VirtualToken {
            val token = Token(0, "Tickets", Token.TICKET_TICKER, "").apply {
                iconRes = R.drawable.ic_ticket_double
            }
            return VirtualToken(token, tickets * 1000000L)
        }

        fun getNumberAsAcronym(
            amountMicroTokens: Long,
            completeValue: Boolean = false,
            maxDecimalNumbers: Int = 6,
            minimalDecimalNumbers: Int = 0,
            isUsd: Boolean = false,
        ): String {
            val amount: Double = amountMicroTokens.toDouble() / 1000000
            // isUsd is checked first and overrides completeValue; below 1000 the amount is
            // truncated, so 999_999_999 micro tokens print as 999.
            return when {
                isUsd -> {
                    val cents = amountMicroTokens.div(10000).toInt()
                    Utility.formatUsd(cents, true)
                }
                completeValue -> getAcronym(amount, maxDecimalNumbers, minimalDecimalNumbers)
                amount < 1000 -> Utility.formatNumber(amount.toLong())
                else -> Utility.formatAcronym(amount)
            }
        }

        /**
         * Formats the integer part with US grouping and appends the fraction without its leading
         * zero: 1234.5 with minimalDecimalNumbers 0 gives "1,234.5", and with the default 6 gives
         * "1,234.500000".
         */
        fun getAcronym(origin: Double, maxDecimalNumbers: Int = 6, minimalDecimalNumbers: Int = 6): String {
            val truncatedVersion: Long = origin.toLong()
            val decimalVersion = origin % 1

            val scale = 6
            // Rounding to six places first stops DOWN rounding from cutting 0.29999999999 to
            // 0.299999; it becomes 0.3.
            val number: Int = (decimalVersion * 10.0.pow(scale)).roundToInt()
            val newDecimalVersion = number / (10.0.pow(scale))

            val groupingFormat: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            groupingFormat.applyPattern("#,###")
            val newString = groupingFormat.format(truncatedVersion)

            val format: NumberFormat =
                DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            format.maximumFractionDigits = maxDecimalNumbers
            format.minimumFractionDigits = minimalDecimalNumbers
            (format as DecimalFormat).roundingMode = RoundingMode.DOWN

            val fraction: String = format.format(newDecimalVersion)
            // A zero fraction with no minimum digits formats as "0", which removePrefix turns into
            // an empty suffix.
            return newString + fraction.trim().removePrefix("0")
        }
    }

}

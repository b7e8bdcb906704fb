/*
 * Pairs a Token with an amount stored as a Long in millionths and turns it into display text. The
 * getValue method chooses its format from the token's derived type. MONEY and FIAT amounts are
 * written as whole units plus cents, and every other type is cut to whole tokens with B/M/K
 * abbreviations. The companion object holds a separate decimal formatter and sample amounts.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Amount of a token
 *
 * @param currency Currency of the token (MONEY, GEM,...)
 * @param amountMicroToken Amount represented in microtokens (multiply with 10^6)
 */
@Parcelize
open class VirtualToken(
        @SerializedName("currency")
        var currency: Token,
        @SerializedName("amountMicroToken")
        var amountMicroToken: Long,
        @SerializedName("assetPackId")
        var assetPackId: Int? = null,
        @SerializedName("referrals")
        var referrals: Int? = null,
        @SerializedName("type")
        var type: String = ""
) : Parcelable {

    /**
     * Neither flag is written to the parcel, and neither is carried over by the copy constructor
     * or by cloneToken.
     */
    @IgnoredOnParcel
    var multiplied = false

    @IgnoredOnParcel
    var canDouble = false

    fun getType(): Token.Type = currency.type

    /**
     * Copies only currency and amount and shares the same Token instance. assetPackId, referrals
     * and type get their defaults.
     */
    constructor(other: VirtualToken) : this(other.currency, other.amountMicroToken)

    /**
     * Keeps assetPackId, unlike the copy constructor, but referrals and type still reset to their
     * defaults.
     */
    fun cloneToken(): VirtualToken {
        return VirtualToken(currency, amountMicroToken, assetPackId)
    }

    /**
     * Get formatted amount
     *
     * @param multiplier  multiply amountMicroToken with this multiplier
     *
     * @return Formatted string with amount
     */
    fun getValue(multiplier: Float = 1f): String {
        // Long times Float gives a Float, which toLong then truncates, for example 1_000_000 ×
        // 1.5f gives 1_500_000.
        val microTokens = (amountMicroToken * multiplier).toLong()

        return when (currency.type) {
            Token.Type.MONEY -> {
                formatCents(microTokens, "$")
            }
            Token.Type.FIAT -> {
                formatCents(microTokens, "")
            }
            else -> {
                // Integer division drops any fraction, so 660_000_000 gives 660, and 999_999 gives
                // 0.
                val value = microTokens / 1000000L
                // Tickets switch to K notation from 100,000, all other types from 1,000. So 1,000
                // gems shows as "1.0K", while 1,000 tickets shows as "1,000".
                val onlyTen = (if (currency.type == Token.Type.TICKET) 100000L else 1000L)

                when {
                    value >= 1_000_000_000L -> String.format(Locale.US, "%.1fB", value / 1_000_000_000.0)
                    value >= 1_000_000L -> String.format(Locale.US, "%.1fM", value / 1_000_000.0)
                    value >= onlyTen -> String.format(Locale.US, "%.1fK", value / 1_000.0)
                    else -> NumberFormat.getNumberInstance(Locale.US).format(value)
                }
            }
        }
    }

    val isFree: Boolean
        get() = amountMicroToken == 0L

    /**
     * Truncates to whole cents without rounding. For example, 1_234_567 gives 123 cents, which is
     * "$1.23", and 1_500_000_000 gives "$1500" with no fraction shown.
     */
    private fun formatCents(scaledMicroToken: Long, currencyIndicator: String): String {
        val cents = (scaledMicroToken / 10_000).toInt()
        val wholePart = cents / 100
        val fractionalPart = cents % 100

        return if (fractionalPart == 0) {
            "$currencyIndicator$wholePart"
        } else {
            "$currencyIndicator$wholePart.${fractionalPart.toString().padStart(2, '0')}"
        }
    }

    override fun describeContents(): Int  = 0

    companion object {
        /**
         * Splits origin into a comma-grouped integer part and a fraction rounded to six places.
         * The fraction is formatted with English symbols, rounding down, and its leading "0" is
         * removed. For example, 1234.5 with the defaults gives "1,234" + ".500000". With
         * minimalDecimalNumbers 0 and no fraction, "0" becomes empty and the result is just
         * "1,234".
         */
        fun getAcronym(origin: Double, maxDecimalNumbers: Int = 6, minimalDecimalNumbers: Int = 6): String {
            val tensNumber = (origin % 1 * 1_000_000).roundToInt() / 1_000_000.0
            val ifDigits = origin.toLong()
            val ifDigitsString = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
                applyPattern("#,###")
            }.format(ifDigits)
            val tensNumberString = DecimalFormat("0",
                    DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
                maximumFractionDigits = maxDecimalNumbers
                minimumFractionDigits = minimalDecimalNumbers
                roundingMode = RoundingMode.DOWN
            }.format(tensNumber)

            return "$ifDigitsString${tensNumberString.trim().removePrefix("0")}"
        }

        /**
         * Each of these getters builds a new instance on every access.
         */
        val testInstance: VirtualToken get() = VirtualToken(Token.getTestInstance(), 1_000_000_000L)
        val testInstance2: VirtualToken get() = VirtualToken(Token.getTestInstance(), 660_000_000L)
        val showcaseInstance: VirtualToken get() = VirtualToken(Token.getTestInstance(), 1_000_000_000L)
    }
}

/*
 * Formats token amounts held in micro-units (1,000,000 per unit, 10,000 per cent): fiat and money
 * types through formatCents, other types as compact K/M/B text or acronyms. Two helpers read
 * PrefsUtils.cachedToken2 and fall back to the caller's value.
 */
package com.galvibex.android.core.utils

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getTokenCentsInt

import java.text.NumberFormat
import java.util.Locale

/**
 * Some util extension methods for a VirtualToken object.
 */

fun getTokenPictureOrAmount(amount: Int): Any {
    // Returns a String picture or the Int amount, hence Any; no cached token, USD or an empty
    // picture gives the amount.
    PrefsUtils.cachedToken2.let {
        if (it == null) return amount
        if (it.ticker.equals("USD", true)) return amount
        return it.picture?.takeIf { picture -> picture.isNotEmpty() } ?: amount
    }
}

/**
 * 2_500_000.0 gives "2.5M"; below 1,000 the value is truncated, so 999.9 gives "999".
 */
fun formatCompactAmount(amount: Double): String {
    return when {
        amount >= 1_000_000_000 -> String.format(Locale.US, "%.1fB", amount / 1_000_000_000)
        amount >= 1_000_000 -> String.format(Locale.US, "%.1fM", amount / 1_000_000)
        amount >= 1_000 -> String.format(Locale.US, "%.1fK", amount / 1_000)
        else -> NumberFormat.getNumberInstance(Locale.US).format(amount.toLong())
    }
}

/**
 * 1200 gives "12", 1205 gives "12.05": zero decimals are dropped, others padded to two digits.
 */
fun formatCents(amountCents :Int): String {
    val copeksFactor = 100

    val amountRubls = amountCents / copeksFactor
    val addedCopeks = amountCents % copeksFactor

    return if (addedCopeks == 0) amountRubls.toString() else (amountRubls.toString() + "." + addedCopeks.toString().padStart(2, '0'))
}

fun VirtualToken.formatTokenAmount(amount :Long, withEzax: Boolean, withDollarCharacter: Boolean): String {
    return when (this.getType())
    {
        // 12_340_000 micro-units becomes 1234 cents, "12.34"; MONEY with the dollar flag shows
        // "$12.34".
        Token.Type.FIAT -> formatCents((amount / 10000).toInt())

        Token.Type.MONEY -> {
            val amountCents = (amount / 10000).toInt()
            if (withDollarCharacter)
                "$" + formatCents(amountCents)
            else
                formatCents(amountCents)
        }

        else -> {
            return if (withEzax)
                VirtualToken.formatAmountShort((amount / 1_000_000L) * 1_000_000L, true)
            else {
                val amountBaseUnits = amount / 1_000_000L
                // A TICKET of 2,500 units prints "2,500"; another type prints "2.5K".
                if (amountBaseUnits >= (if (this.getType() == Token.Type.TICKET) 100_000L else 1_000L))
                    formatCompactAmount(amountBaseUnits.toDouble())
                else
                    NumberFormat.getNumberInstance(Locale.US).format(amountBaseUnits)
            }
        }
    }
}

fun VirtualToken.formatMicroTokenAmount() : String {
    return formatTokenAmount((this.amountMicroToken).toLong(), true, true)
}

fun VirtualToken.getCurrencyIcon( ) = currency.icon

/**
 * Without isAcronym, 1_500_000_000 micro-units gives "1.5K".
 */
fun VirtualToken.Companion.formatAmountShort(amountMicroToken: Long, isAcronym: Boolean = false, decimals: Int = 6, musNumberDp: Int = 0): String {
    return ((amountMicroToken.toDouble()) / (1_000_000)).let {
        return if (isAcronym) {
            getAcronym(it, decimals, musNumberDp)
        } else {
            if (it < 1_000) {
                NumberFormat.getNumberInstance(Locale.US).format(it.toLong())
            } else {
                formatCompactAmount(it)
            }
        }
    }
}

/**
 * Only a MONEY token with a usable cached picture is rebuilt, its cents passed through
 * Utility.toLocalCents and scaled back by 10,000.
 */
fun VirtualToken.withLocalPicture() :VirtualToken {
    return if (getType() == Token.Type.MONEY)
    {
        PrefsUtils.cachedToken2.let {
            if (it == null) this
            else if (it.picture.isNullOrEmpty() || it.ticker.equals("USD", true)) this
            else VirtualToken(it, Utility.toLocalCents(getTokenCentsInt()) * 10000L)
        }
    } else this
}

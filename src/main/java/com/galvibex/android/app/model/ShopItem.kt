/*
 * Models one shop offer read from JSON through Gson field names, plus helpers that work out what
 * the offer grants and how to label it. Reward presence comes from three period objects (ads-free,
 * premium, unlimited lives) and from token amounts in content. getType counts the reward kinds
 * found to pick one Type or COMBINATION, and getTitleBig and hasSingleReward branch on that
 * result. isSupportedContent and isSupportedPrice check content and price separately.
 * productDetails is set from outside after the object is built.
 */
package com.galvibex.android.app.model

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import com.galvibex.android.app.R
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import com.galvibex.android.core.model.Token

data class ShopItem(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("description") val description: String? = null,
        @SerializedName("picture") val picture: String? = null,
        @SerializedName("discount") val discount: Int = 0,
        @SerializedName("section") val section: String? = null,
        @SerializedName("promo") val promo: Boolean = false,
        @SerializedName("promoPopup") val promoPopup: Boolean = false,
        @SerializedName("type") val type: String = "",
        @SerializedName("disabledAdsPeriod") val disabledAdsPeriod: AdsPeriod?,
        @SerializedName("premiumPeriod") val premiumPeriod: AdsPeriod?,
        @SerializedName("unlimitedLivesPeriod") val unlimitedLivesPeriod: AdsPeriod?,
        @SerializedName("productId") val productId: ProductId,
        @SerializedName("new") val new: Boolean,
        @SerializedName("popular") val popular: Boolean,
        @SerializedName("discountUntil") val discountUntil: String?,
        @SerializedName("detailPicture") val detailPicture: String?,
        @SerializedName("promoCardPicture") val promoCardPicture: String?,
        @SerializedName("internalPrice") val internalPrice: VirtualToken?,
        @SerializedName("content") val content: ShopItemContent
) {
    /**
     * Declared in the body, so it is not part of equals, hashCode, copy or toString. It stays null
     * until a caller assigns it.
     */
    var productDetails: ProductDetails? = null

    /**
     * Checks run in a fixed order: years == 100 means lifetime, then days, then months, then
     * years, and the first positive unit wins. For example, {days=0, months=2, years=1} yields the
     * two-months text. A null or all-zero period returns "".
     */
    fun getDuration(context: Context, duration: AdsPeriod?): String {
        if (duration != null && duration.years == 100) {
            return context.getString(R.string.text_lifetime)
        }
        val days: Int = duration?.days ?: 0
        if (days > 0) {
            if (duration?.days == 1) {
                return context.getString(R.string.text_one_day)
            }
            return context.getString(R.string.text_x_days, (duration?.days ?: 0))
        }
        if (((duration?.months ?: 0) > 0)) {
            if (duration?.months == 1) {
                return context.getString(R.string.text_one_month)
            }
            return context.getString(R.string.text_x_months, (duration?.months ?: 0))
        }
        if (((duration?.years ?: 0) > 0)) {
            if (duration?.years == 1) {
                return context.getString(R.string.text_one_year)
            }
            return context.getString(R.string.text_x_years, (duration?.years ?: 0))
        }
        return ""
    }

    /**
     * Content holds amounts in millionths and the division truncates, so 2,500,000 becomes 2 gems.
     */
    val gemsCount: Int
        get() = (content.getMicroTokens(Token.Type.GEMS) / 1_000_000).toInt()

    fun hasCards(): Boolean {
        return content.virtualToken?.type == Token.Type.CARDS_PACK
    }

    /**
     * True when any unit is positive. A null period or all-zero units give false, and a lifetime
     * period (years=100) counts as present.
     */
    fun hasDisabledAds(): Boolean {
        return (disabledAdsPeriod?.days ?: 0) > 0
                || (disabledAdsPeriod?.months ?: 0) > 0
                || (disabledAdsPeriod?.years ?: 0) > 0
    }

    fun hasGems(): Boolean {
        return gemsCount > 0
    }

    fun hasInfiniteLives(): Boolean {
        return (unlimitedLivesPeriod?.days ?: 0) > 0
                || (unlimitedLivesPeriod?.months ?: 0) > 0
                || (unlimitedLivesPeriod?.years ?: 0) > 0
    }

    /**
     * Only TICKET or GEMS internal prices qualify; any other token type, or null, gives false.
     */
    fun hasInternalPrice(): Boolean {
        return internalPrice?.type == Token.Type.TICKET || internalPrice?.type == Token.Type.GEMS
    }

    private fun hasLives(): Boolean {
        return livesCount > 0
    }

    fun hasPremiumPass(): Boolean {
        return (premiumPeriod?.days ?: 0) > 0
                || (premiumPeriod?.months ?: 0) > 0
                || (premiumPeriod?.years ?: 0) > 0
    }

    /**
     * True for every Type except COMBINATION and UNSUPPORTED.
     */
    fun hasSingleReward(): Boolean {
        return when (getType()) {
            Type.GEMS, Type.ADS, Type.PREMIUM_PASS, Type.LIVES, Type.INFINITE_LIVES, Type.CARDS -> true
            else -> false
        }
    }

    /**
     * Exact, case-sensitive match on the JSON type string, like isInternal below.
     */
    fun isExternal(): Boolean {
        return type == "external"
    }

    fun isInternal(): Boolean {
        return TextUtils.equals(type, "internal")
    }

    /**
     * Counts as a lives offer when it grants at least one whole life or any unlimited-lives
     * period.
     */
    val isLivesType: Boolean
        get() = livesCount > 0 || hasInfiniteLives()

    /**
     * This does not depend on getType. For example, a MULTI asset pack passes here but is counted
     * by none of getType's checks.
     */
    fun isSupportedContent(): Boolean {
        return (content.virtualToken != null
                || content.assetPack?.getRewardType() == AssetPack.Type.MULTI
                || hasDisabledAds()
                || hasInfiniteLives()
                || hasPremiumPass())
    }

    /**
     * && binds tighter than ||, so this reads as internal with a TICKET/GEMS price, or external
     * with a non-empty Google product id.
     */
    fun isSupportedPrice(): Boolean {
        return isInternal() && hasInternalPrice() || isExternal() && !TextUtils.isEmpty(productId.google)
    }

    val livesCount: Int
        get() = (content.getMicroTokens(Token.Type.LIFE) / 1_000_000).toInt()

    /**
     * Null unless the internal price is paid in gems.
     */
    val priceInGems: Int?
        get() = internalPrice?.takeIf {
            it.type == Token.Type.GEMS
        }?.tokenInt

    val virtualTokenCount: Int
        get() = content.virtualToken?.tokenInt ?: 0

    fun getTitleBig(context: Context): String {
        return when (getType()) {
            Type.ADS -> {
                getDuration(context, disabledAdsPeriod)
            }
            Type.GEMS -> {
                // Grouped with commas in US format, e.g. "1,000"
                val numberInstance = NumberFormat.getNumberInstance(Locale.US)
                // The cast relies on the US number instance being a DecimalFormat. The pattern
                // "#,###" groups every three digits, so 1234567 becomes "1,234,567".
                val format = numberInstance as DecimalFormat
                format.applyPattern("#,###")
                "" + format.format(gemsCount)
            }
            Type.LIVES -> {
                livesCount.toString()
            }
            Type.INFINITE_LIVES -> {
                getDuration(context, unlimitedLivesPeriod)
            }
            // Joins the duration and the premium label with a space, e.g. the one-month text
            // followed by the premium pass text.
            Type.PREMIUM_PASS -> {
                "${getDuration(context, premiumPeriod)} ${context.getString(R.string.text_premium_pass)}"
            }
            // Uses the virtual token's count, so 3 cards show as "3x".
            Type.CARDS -> {
                "${virtualTokenCount}x"
            }
            Type.COMBINATION -> {
                name
            }
            Type.UNSUPPORTED -> {
                ""
            }
        }
    }

    /**
     * Each check that passes bumps the counter and overwrites foundType, so foundType matters only
     * when exactly one check passed. For example, 500 gems plus 5 lives gives a count of 2 and
     * returns COMBINATION, while an item with none of these gives UNSUPPORTED.
     */
    fun getType(): Type {
        var rewardsCount = 0
        var foundType = Type.UNSUPPORTED

        if (hasPremiumPass()) {
            rewardsCount++
            foundType = Type.PREMIUM_PASS
        }
        if (hasDisabledAds()) {
            rewardsCount++
            foundType = Type.ADS
        }
        if (hasGems()) {
            rewardsCount++
            foundType = Type.GEMS
        }
        if (hasInfiniteLives()) {
            rewardsCount++
            foundType = Type.INFINITE_LIVES
        }
        if (hasLives()) {
            rewardsCount++
            foundType = Type.LIVES
        }
        if (hasCards()) {
            rewardsCount++
            foundType = Type.CARDS
        }

        // A count of 0 maps to UNSUPPORTED even when isSupportedContent is true.
        return when (rewardsCount) {
            0 -> Type.UNSUPPORTED
            1 -> foundType
            else -> Type.COMBINATION
        }
    }

    enum class Type {
        COMBINATION,
        ADS,
        GEMS,
        LIVES,
        INFINITE_LIVES,
        PREMIUM_PASS,
        CARDS,
        UNSUPPORTED
    }

    /**
     * The Google product id, checked for emptiness by isSupportedPrice for external items.
     */
    data class ProductId(@SerializedName("google") val google: String)

    data class AdsPeriod(
            @SerializedName("days") val days: Int = 0,
            @SerializedName("months") val months: Int = 0,
            @SerializedName("years") val years: Int = 0
    ) {
        companion object {
            /**
             * Builds a new one-day period on each access. The declared type is nullable, but the
             * getter shown never returns null.
             */
            val testInstance: AdsPeriod? get() = AdsPeriod(1, 0, 0)
        }
    }
}

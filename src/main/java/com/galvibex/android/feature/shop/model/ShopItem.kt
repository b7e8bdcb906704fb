/*
 * Models one shop catalog entry that Gson fills from JSON through the @SerializedName fields,
 * whose setters are private so only reflection or this class writes them. Derived values such as
 * gemsAmount, itemType and the has* checks are recomputed from content and the three AdsPeriod
 * fields on every access, with nothing cached. itemType classifies the entry by counting which
 * benefits it grants, and getDisplayLabel and isSupportedType branch on that result, with
 * formatPeriod turning a period into text. productDetails is the one field set from outside and is
 * kept out of equals, hashCode and toString.
 */
package com.galvibex.android.feature.shop.model

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.ShopItemContent
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.core.ui.R
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The lateinit fields name, type, productId and content must be filled by deserialization before
 * any member reads them, otherwise Kotlin throws UninitializedPropertyAccessException, and that
 * includes equals, hashCode and toString.
 */
class ShopItem {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("picture")
    var picture: String? = null
        private set

    @SerializedName("discount")
    var discount: Int = 0
        private set

    /**
     * Read only by equals, hashCode and toString.
     */
    @SerializedName("section")
    private var section: String? = null

    @SerializedName("promo")
    private var promo: Boolean = false

    @SerializedName("promoPopup")
    private var promoPopup: Boolean = false

    /**
     * Compared against "external" and "internal"; any other value makes both isExternal and
     * isInternal false.
     */
    @SerializedName("type")
    private lateinit var type: String

    @SerializedName("disabledAdsPeriod")
    var disabledAdsPeriod: AdsPeriod? = null
        private set

    @SerializedName("premiumPeriod")
    var premiumPeriod: AdsPeriod? = null
        private set

    @SerializedName("unlimitedLivesPeriod")
    var unlimitedLivesPeriod: AdsPeriod? = null
        private set

    @SerializedName("productId")
    lateinit var productId: ProductId
        private set

    @SerializedName("new")
    private var newItem: Boolean = false

    @SerializedName("popular")
    private var popular: Boolean = false

    @SerializedName("discountUntil")
    var discountUntil: String? = null
        private set

    @SerializedName("detailPicture")
    var detailPicture: String? = null
        private set

    @SerializedName("promoCardPicture")
    var promoCardPicture: String? = null
        private set

    @SerializedName("internalPrice")
    var internalPrice: VirtualToken? = null
        private set

    @SerializedName("content")
    lateinit var content: ShopItemContent
        private set

    /**
     * Public and mutable, unlike the JSON fields; it is not compared in equals or hashed, so
     * attaching billing details never changes equality.
     */
    var productDetails: ProductDetails? = null

    /**
     * The elvis operator binds tighter than >, so each term reads (unit ?: 0) > 0; a null period
     * gives false, and any one positive unit, e.g. months = 1 with days = 0, gives true.
     */
    fun hasUnlimitedLives(): Boolean {
        return unlimitedLivesPeriod?.days ?: 0 > 0
                || unlimitedLivesPeriod?.months ?: 0 > 0
                || unlimitedLivesPeriod?.years ?: 0 > 0
    }

    /**
     * Same per-unit test as hasUnlimitedLives, applied to premiumPeriod.
     */
    fun hasPremiumPass(): Boolean {
        return premiumPeriod?.days ?: 0 > 0
                || premiumPeriod?.months ?: 0 > 0
                || premiumPeriod?.years ?: 0 > 0
    }

    /**
     * COMBINATION and UNSUPPORTED are the only types rejected, so an entry granting two benefits,
     * such as gems plus lives, is not supported.
     */
    fun isSupportedType(): Boolean {
        return when (itemType) {
            Type.ADS, Type.GEMS, Type.LIVES, Type.INFINITE_LIVES, Type.PREMIUM_PASS, Type.CARDS -> true
            else -> false
        }
    }

    fun isExternal(): Boolean {
        return type == "external"
    }

    fun isInternal(): Boolean {
        return TextUtils.equals(type, "internal")
    }

    // Card packs are purchasable only when ignoreCards is set
    fun isPurchasable(ignoreCards: Boolean): Boolean {
        // Beyond the card-pack gate, the entry needs a grant the code recognises: a virtual token,
        // a MULTI asset pack, or a positive ads, lives or premium period; content must be
        // initialized or the lateinit read throws.
        return (ignoreCards || !hasCardsPack()) && (content.virtualToken != null || content.assetPack?.getRewardType() == AssetPack.Type.MULTI || hasDisabledAds() || hasUnlimitedLives() || hasPremiumPass())
    }

    companion object {

        /**
         * Checks run in order: exactly 100 years gives the lifetime label, then the first positive
         * unit among days, months, years wins, so days = 2 with months = 1 yields the two-days
         * label. A count of 1 uses the singular string, and a null period or all zeros falls
         * through to an empty string.
         */
        fun formatPeriod(context: Context, period: AdsPeriod?): String {
            if (period?.years == 100)
                return context.getString(R.string.text_lifetime)
            if ((period?.days ?: 0) > 0)
                return if (period?.days == 1) context.getString(R.string.text_one_day) else context.getString(
                    R.string.text_x_days,
                    period?.days ?: 0
                )
            if (period?.months ?: 0 > 0)
                return if (period?.months == 1) context.getString(R.string.text_one_month) else context.getString(
                    R.string.text_x_months,
                    period?.months ?: 0
                )
            if (period?.years ?: 0 > 0)
                return if (period?.years == 1) context.getString(R.string.text_one_year) else context.getString(
                    R.string.text_x_years,
                    period?.years ?: 0
                )
            return ""
        }
    }

    /**
     * Divides the micro-token count by 1,000,000 with truncation, so 2,500,000 gives 2 and
     * anything under 1,000,000 gives 0, which itemType reads as no gems.
     */
    val gemsAmount: Int get() {
        val microTokens = content.getMicroTokens(Token.Type.GEMS)
        return (microTokens / 1000000).toInt()
    }

    /**
     * Same truncating conversion as gemsAmount for life tokens; a result of 0 means itemType does
     * not count lives.
     */
    val livesAmount: Int get() {
        val microTokens = content.getMicroTokens(Token.Type.LIFE)
        return (microTokens / 1000000).toInt()
    }

    fun isNew(): Boolean {
        return newItem
    }

    fun isPopular(): Boolean {
        return popular
    }

    fun isPromo(): Boolean {
        return promo
    }

    fun isPromoPopup(): Boolean {
        return promoPopup
    }

    /**
     * Branches on the computed itemType; COMBINATION shows the entry name and UNSUPPORTED an empty
     * string, so every branch yields a non-null String despite the nullable return type.
     */
    fun getDisplayLabel(context: Context): String? {
        return when (itemType) {
            Type.ADS -> formatPeriod(context, disabledAdsPeriod)
            Type.COMBINATION -> name
            Type.GEMS -> {
                // Locale.US with pattern #,### groups thousands with commas whatever the device
                // locale, e.g. 12500 becomes 12,500.
                val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
                format.applyPattern("#,###")
                format.format(gemsAmount)
            }
            Type.LIVES -> "${livesAmount}"
            Type.INFINITE_LIVES -> formatPeriod(context, unlimitedLivesPeriod)
            // Joins the period label and the premium pass text with a single space.
            Type.PREMIUM_PASS -> "${formatPeriod(context, premiumPeriod)} ${context.getString(R.string.text_premium_pass)}"
            // Shows the virtual token count with an x suffix, e.g. 3 becomes 3x.
            Type.CARDS -> "${tokenValue}x"
            Type.UNSUPPORTED -> ""
        }
    }

        /**
         * Each present benefit increments count and overwrites itemType; the assignment order does
         * not matter because itemType is returned only when count is 1, and two or more benefits
         * give COMBINATION. Example: 500 gems plus 5 lives give count 2 and COMBINATION, while
         * only a 30-day ads period gives ADS.
         */
        val itemType: Type get() {
            var count = 0
            var itemType = Type.UNSUPPORTED

            if (hasPremiumPass()) {
                itemType = Type.PREMIUM_PASS
                count++

            }

            if (hasDisabledAds()) {
                itemType = Type.ADS
                count++

            }

            if (gemsAmount > 0) {
                itemType = Type.GEMS
                count++
            }

            if (hasUnlimitedLives()) {
                itemType = Type.INFINITE_LIVES
                count++
            }

            if (livesAmount > 0) {
                itemType = Type.LIVES
                count++
            }

            if (hasCardsPack()) {
                itemType = Type.CARDS
                count++
            }

            return when {
                count == 0 -> Type.UNSUPPORTED
                count == 1 -> itemType
                else -> Type.COMBINATION
            }
        }


        enum class Type {
            COMBINATION, ADS, GEMS, LIVES, INFINITE_LIVES, PREMIUM_PASS, CARDS, UNSUPPORTED
        }

        /**
         * Reads the count from content's virtual token via getTokenInt, falling back to 0 when
         * there is none.
         */
        val tokenValue: Int get() {
            val item = content.virtualToken
            if (item != null) {
                return item.getTokenInt()
            }
            return 0
        }

        fun hasCardsPack(): Boolean {
            // False when there is no virtual token.
            return content.virtualToken?.getType() == Token.Type.CARDS_PACK
        }

        /**
         * Wraps the store product identifier under the JSON key google; as a data class it
         * compares by value, which equals relies on.
         */
        data class ProductId(
            @SerializedName("google")
            val google: String
        )

        /**
         * Same per-unit test as hasUnlimitedLives; itemType uses it for ADS and isPurchasable
         * accepts it as a grant.
         */
        fun hasDisabledAds(): Boolean {
            return disabledAdsPeriod?.days ?: 0 > 0
                    || disabledAdsPeriod?.months ?: 0 > 0
                    || disabledAdsPeriod?.years ?: 0 > 0
        }

        /**
         * Compares every JSON-mapped field by value, the private ones included, but not
         * productDetails; it reads the lateinit fields, so both sides must be fully deserialized.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShopItem) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (picture != other.picture) return false
            if (discount != other.discount) return false
            if (section != other.section) return false
            if (promo != other.promo) return false
            if (promoPopup != other.promoPopup) return false
            if (type != other.type) return false
            if (disabledAdsPeriod != other.disabledAdsPeriod) return false
            if (premiumPeriod != other.premiumPeriod) return false
            if (unlimitedLivesPeriod != other.unlimitedLivesPeriod) return false
            if (productId != other.productId) return false
            if (newItem != other.newItem) return false
            if (popular != other.popular) return false
            if (discountUntil != other.discountUntil) return false
            if (detailPicture != other.detailPicture) return false
            if (promoCardPicture != other.promoCardPicture) return false
            if (internalPrice != other.internalPrice) return false
            if (content != other.content) return false

            return true
        }

        /**
         * Combines the same fields as equals with the 31-multiplier pattern and 0 for nulls, so
         * items that are equal hash alike.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (picture?.hashCode() ?: 0)
            result = 31 * result + discount
            result = 31 * result + (section?.hashCode() ?: 0)
            result = 31 * result + promo.hashCode()
            result = 31 * result + promoPopup.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (disabledAdsPeriod?.hashCode() ?: 0)
            result = 31 * result + (premiumPeriod?.hashCode() ?: 0)
            result = 31 * result + (unlimitedLivesPeriod?.hashCode() ?: 0)
            result = 31 * result + productId.hashCode()
            result = 31 * result + newItem.hashCode()
            result = 31 * result + popular.hashCode()
            result = 31 * result + (discountUntil?.hashCode() ?: 0)
            result = 31 * result + (detailPicture?.hashCode() ?: 0)
            result = 31 * result + (promoCardPicture?.hashCode() ?: 0)
            result = 31 * result + (internalPrice?.hashCode() ?: 0)
            result = 31 * result + content.hashCode()
            return result
        }

        /**
         * Prints newItem under the label new, matching its JSON key.
         */
        override fun toString(): String {
            return "ShopItem(id=$id, name=$name, description=$description, picture=$picture, discount=$discount, section=$section, promo=$promo, promoPopup=$promoPopup, type=$type, disabledAdsPeriod=$disabledAdsPeriod, premiumPeriod=$premiumPeriod, unlimitedLivesPeriod=$unlimitedLivesPeriod, productId=$productId, new=$newItem, popular=$popular, discountUntil=$discountUntil, detailPicture=$detailPicture, promoCardPicture=$promoCardPicture, internalPrice=$internalPrice, content=$content)"
        }

        /**
         * Holds a duration split into days, months and years; ShopItem treats any positive unit as
         * an active period, while formatPeriod shows only the first positive unit.
         */
        data class AdsPeriod(
            @SerializedName("days")
            val days: Int = 0,
            @SerializedName("months")
            val months: Int = 0,
            @SerializedName("years")
            val years: Int = 0
        ) {

            companion object {

                /**
                 * Builds a fresh one-day period on each read; declared nullable but never returns
                 * null.
                 */
                val testInstance: AdsPeriod?
                    get() {
                        return AdsPeriod(days = 1, months = 0, years = 0)
                    }
            }
        }
    }

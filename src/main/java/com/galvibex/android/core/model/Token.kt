/*
 * Describes a currency or reward token that is read from JSON through the Gson names and passed
 * between components as a Parcelable or Serializable. Its kind is derived on each read from
 * currencyType, ticker and picture, and the icon to show is picked from a local resource id or one
 * of two URLs. The companion object maps some kinds back to ticker strings and builds sample
 * instances.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Token is a representation of a currency or reward
 *
 * @param id ID of the token
 * @param name Text presentation of the token
 * @param ticker Shortname of the token
 * @param image URL of the image of this token
 */
@Parcelize
class Token(
        @SerializedName("id")
        var id: Int,
        @SerializedName("name")
        var name: String,
        @SerializedName("ticker")
        var ticker: String,
        @SerializedName("image")
        var image: String,
        @SerializedName("symbol")
        var symbol: String? = null,
        @SerializedName("conversionRate")
        var conversionRate: Float = 1f,
        @SerializedName("picture")
        var picture: String? = null, // pic for fiat currencies
        @SerializedName("currencyType")
        var currencyType: String? = null,
        @SerializedName("rarity")
        var rarity: String? = null,
        @SerializedName("rewardDestination")
        var rewardDestination: String? = null,
        @SerializedName("imageLarge")
        var imageLarge: String? = null,
        @SerializedName("packOpeningVideo")
        var packOpeningVideo: String? = null,
        @SerializedName("decimalDigits")
        var decimalDigits: Int = 0,
        @SerializedName("boosterSettings")
        var boosterSettings: BoosterSettings? = null
) : Parcelable, Serializable {

    // icon resource id, preferred over image when set
    @IgnoredOnParcel
    var iconRes = 0

    /**
     * Derived on every read, not stored. An "avatar_pack" currencyType takes priority over any
     * ticker. The ticker "USD" maps to MONEY. Any other unknown ticker gives FIAT only when
     * picture is non-empty; for example, a "CZK" ticker with a picture gives FIAT.
     */
    val type: Type
        get() = if (TextUtils.equals(currencyType, "avatar_pack")) {
            Type.CARDS_PACK
        } else when (ticker) {
            TICKET_TICKER -> Type.TICKET
            MONEY_TICKER -> Type.MONEY
            GEM_TICKER -> Type.GEMS
            LOOT_TICKER -> Type.LOOT
            LIFE_TICKER -> Type.LIFE
            USD -> Type.MONEY
            else -> {
                when {
                    !picture.isNullOrEmpty() -> Type.FIAT
                    else -> Type.UNKNOWN
                }
            }
        }

    val tickerText: String
        get() = ticker

    val nameText: String
        get() = name

    val isMoney: Boolean
        get() = TextUtils.equals(MONEY_TICKER, ticker)

    /**
     * The result is either an Int resource id or a String URL, so callers must handle both types.
     * A positive iconRes wins. Otherwise a non-empty image is used, and otherwise picture. When
     * picture is null the empty image is returned.
     */
    val icon: Any
        get() = when {
            iconRes > 0 -> {
                iconRes
            }
            !TextUtils.isEmpty(image) -> {
                image
            }
            else -> {
                picture ?: image
            }
        }

    override fun describeContents(): Int = 0

    enum class Type {
        TICKET, MONEY, GEMS, LOOT, LIFE, USD, FIAT, CARDS_PACK, UNKNOWN
    }

    companion object {
        val TICKET_TICKER = "TICKET"
        val MONEY_TICKER = "MONEY"
        val GEM_TICKER = "GEM"
        val LIFE_TICKER = "LIFE"
        val LOOT_TICKER = "LOOT"
        val USD = "USD"

        fun getTestInstance(): Token {
            return Token(2, "Gem", "GEM", "https://assets.example/test-token-image")
        }

        fun getTestInstanceFiatCurrency(): Token {
            return Token(2, "CZK", "CZK", "", conversionRate = 2.5f, picture = "https://assets.example/test-token-image")
        }

        /**
         * This is the inverse of the ticker mapping in type for five kinds only. USD, FIAT,
         * CARDS_PACK and UNKNOWN all give an empty string.
         */
        fun getTicker(type: Type): String {
            return when (type) {
                Type.GEMS -> GEM_TICKER
                Type.TICKET -> TICKET_TICKER
                Type.MONEY -> MONEY_TICKER
                Type.LOOT -> LOOT_TICKER
                Type.LIFE -> LIFE_TICKER
                else -> ""
            }
        }
    }
}

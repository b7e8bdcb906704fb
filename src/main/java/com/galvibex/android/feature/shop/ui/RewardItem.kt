/*
 * Describes a shop reward as a type plus a quantity held as text, and maps each type to its image
 * and info strings. Each companion lookup is an exhaustive when over Type with no else branch, so
 * a new constant does not compile until every lookup gets its own branch.
 */
package com.galvibex.android.feature.shop.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvibex.android.core.ui.R

data class RewardItem(val type: Type, val quantity: String) {
    enum class Type {
        /**
         * These names are stored in fragment arguments and read back with valueOf, so renaming a
         * constant makes a saved dialog's argument fail to parse.
         */
        ADS, PREMIUM, LIVES, GEMS, CARDS, CHEST
    }

    companion object {
        /**
         * Returns the drawable shown for the type.
         */
        @DrawableRes
        fun getImage(type: Type) = when (type) {
            Type.ADS -> R.drawable.img_no_ads
            Type.PREMIUM -> R.drawable.ic_premium
            Type.LIVES -> R.drawable.ic_lives_big
            Type.GEMS -> R.drawable.img_bunch_of_gems
            Type.CHEST -> R.drawable.img_chest_closed
            Type.CARDS -> R.drawable.img_card_pack
        }

        /**
         * Returns the question-style title string for the type.
         */
        @StringRes
        fun getInfoTitleRes(type: Type) = when (type) {
            Type.ADS -> R.string.what_is_no_ads
            Type.PREMIUM -> R.string.what_is_premium
            Type.LIVES -> R.string.what_is_lives
            Type.GEMS -> R.string.what_is_gems
            Type.CHEST -> R.string.what_is_chest
            Type.CARDS -> R.string.what_is_a_card_pack
        }

        /**
         * Returns the first description string for the type, paired with getInfoDescriptionRes2
         * for the second.
         */
        @StringRes
        fun getInfoDescriptionRes(type: Type) = when (type) {
            Type.ADS -> R.string.text_no_ads_description
            Type.PREMIUM -> R.string.text_premium_description
            Type.LIVES -> R.string.text_lives_description
            Type.GEMS -> R.string.text_gems_description
            Type.CHEST -> R.string.text_chest_description
            Type.CARDS -> R.string.text_cards_description
        }

        /**
         * Returns the second description string for the same type.
         */
        @StringRes
        fun getInfoDescriptionRes2(type: Type) = when (type) {
            Type.ADS -> R.string.text_no_ads_description2
            Type.PREMIUM -> R.string.text_premium_description2
            Type.LIVES -> R.string.text_lives_description2
            Type.GEMS -> R.string.text_gems_description2
            Type.CHEST -> R.string.text_chest_description2
            Type.CARDS -> R.string.text_cards_description2
        }
    }
}

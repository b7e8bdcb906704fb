/*
 * Renders one shop item as a fixed-height clickable card. It first derives the discount state, a
 * color scheme and a subtitle from the item, then passes them to ShopItemCardContent inside a
 * CardContainer. The caller's modifier is extended with height, width and bounceClick before it
 * reaches the container.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.getShopCardsColors
import com.galvibex.android.core.ui.compose.getShopCtaButtonColors
import com.galvibex.android.core.ui.compose.getShopDefaultColors
import com.galvibex.android.core.ui.compose.getShopGemsColors
import com.galvibex.android.core.ui.compose.getShopLivesColors
import com.galvibex.android.core.ui.compose.getShopNoAdsColors
import com.galvibex.android.core.ui.compose.getShopPremiumPassColors
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.shop.model.ShopItem

/**
 * Generic card for any shop item.
 */
@Composable
fun ShopItemCard(
    item: ShopItem,
    width: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val hasDiscount = item.discount > 0
    // The remaining time is read from discountUntil only when discount is above zero. Otherwise it
    // stays 0L, so an undiscounted item never touches discountUntil.
    val discountRemainingMs = if (hasDiscount) DateUtils.diffFromNowMillis(item.discountUntil) else 0L

    // LIVES and INFINITE_LIVES share one scheme, as do PREMIUM_PASS and COMBINATION. Any type not
    // listed gets the default colors.
    val colors = when (item.itemType) {
        ShopItem.Type.ADS -> getShopNoAdsColors()
        ShopItem.Type.GEMS -> getShopGemsColors()
        ShopItem.Type.LIVES -> getShopLivesColors()
        ShopItem.Type.INFINITE_LIVES -> getShopLivesColors()
        ShopItem.Type.CARDS -> getShopCardsColors()
        ShopItem.Type.PREMIUM_PASS -> getShopPremiumPassColors()
        ShopItem.Type.COMBINATION -> getShopPremiumPassColors()
        else -> getShopDefaultColors()
    }

    // GEMS shows its formatted amount, and the three period-based types show their period through
    // the current Android context. Every other type, including LIVES, CARDS and COMBINATION, falls
    // back to the item name.
    val subtitle = when (item.itemType) {
        ShopItem.Type.GEMS -> Utility.formatNumber(item.gemsAmount)
        ShopItem.Type.INFINITE_LIVES -> ShopItem.formatPeriod(LocalContext.current, item.unlimitedLivesPeriod)
        ShopItem.Type.ADS -> ShopItem.formatPeriod(LocalContext.current, item.disabledAdsPeriod)
        ShopItem.Type.PREMIUM_PASS -> ShopItem.formatPeriod(LocalContext.current, item.premiumPeriod)
        else -> item.name
    }

    val ctaColors = getShopCtaButtonColors()
    // The card is built on top of the passed modifier.
    val cardModifier = modifier
        .height(200.dp)
        .width(width)
        .bounceClick(onClick)
    CardContainer(
        cardModifier,
        ctaColors,
        24.dp,
        0.dp,
        4.dp,
        2.dp
    ) {
        // The inner content takes the type-specific colors, while the container itself is styled
        // with ctaColors.
        ShopItemCardContent(
            colors = colors,
            item = item,
            hasDiscount = hasDiscount,
            discountRemainingMs = discountRemainingMs,
            subtitle = subtitle
        )
    }
}

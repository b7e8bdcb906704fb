/*
 * Builds the 200dp shop card for a ShopItem. It works out whether a discount applies and how long
 * remains, picks a colour list by item type, and passes both with the item to
 * ShopItemBigCardContent inside a clickable CardContainer with a bounce effect. A null width
 * stretches the card across the screen with 24dp side padding, and a given width fixes its size
 * instead. TagBadge wraps a label in a 24dp-high CardContainer that uses colours supplied by the
 * caller.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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

@Composable
fun ShopItemBigCard(
    item: ShopItem,
    width: Dp? = null,
    onClick: () -> Unit
) {
    // A discount of zero or below counts as none. In that case discountTimeMs stays 0 and
    // discountUntil is never read.
    val hasDiscount = item.discount > 0
    val discountTimeMs = if (hasDiscount) {
        DateUtils.diffFromNowMillis(item.discountUntil)
    } else 0L

    // LIVES and INFINITE_LIVES share one palette, as do PREMIUM_PASS and COMBINATION, and any
    // other type gets the default colours. These colours go to the content, not to the container.
    val colors: List<Color> = when (item.itemType) {
        ShopItem.Type.ADS -> getShopNoAdsColors()
        ShopItem.Type.GEMS -> getShopGemsColors()
        ShopItem.Type.LIVES, ShopItem.Type.INFINITE_LIVES -> getShopLivesColors()
        ShopItem.Type.CARDS -> getShopCardsColors()
        ShopItem.Type.PREMIUM_PASS, ShopItem.Type.COMBINATION -> getShopPremiumPassColors()
        else -> getShopDefaultColors()
    }

    // With an explicit width, the 24dp horizontal padding is skipped, so the card occupies exactly
    // that width.
    val widthMod = if (width != null) {
        Modifier.width(width)
    } else {
        Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
    }
    // The container always uses the CTA button colours, whatever the item type.
    val tooltipColors = getShopCtaButtonColors()
    CardContainer(
        modifier = widthMod
            .height(200.dp)
            .bounceClick(onClick),
        colors = tooltipColors,
        cornerRadius = 24.dp,
        horizontalPadding = 0.dp,
        firstLayerBottomPadding = 4.dp,
        secondLayerBottomPadding = 2.dp,
        content = {
            ShopItemBigCardContent(
                item, colors, hasDiscount, discountTimeMs
            )
        }
    )
}

@Composable
fun TagBadge(
    label: String,
    colors: List<Color>,
    modifier: Modifier = Modifier
) {
    CardContainer(
        modifier = modifier.height(24.dp),
        colors = colors,
        content = { LabelContent(label) }
    )
}

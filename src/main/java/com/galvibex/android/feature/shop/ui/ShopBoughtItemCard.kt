/*
 * Renders a 66dp-high card that shows a package name with an icon and a status text, both chosen
 * from the ShopItem type and the isForever flag, inside a CardContainer whose colour slots all
 * hold one background colour.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.feature.shop.model.ShopItem

@Composable
fun ShopBoughtItemCard(
    name: String,
    type: ShopItem.Type,
    isForever: Boolean,
    modifier: Modifier = Modifier
) {
    // Types other than ADS, INFINITE_LIVES and PREMIUM_PASS fall back to the no-ads image, so a
    // GEMS item would still show that drawable.
    val imgNoAds = when (type) {
        ShopItem.Type.ADS -> R.drawable.img_no_ads
        ShopItem.Type.INFINITE_LIVES -> R.drawable.ic_infinite_lives_big
        ShopItem.Type.PREMIUM_PASS -> R.drawable.ic_premium
        else -> R.drawable.img_no_ads
    }
    // Each handled type has a forever and a non-forever string. PREMIUM_PASS without isForever
    // shows the generic activated text, and any other type gets an empty string.
    val freeTimeText = when (type) {
        ShopItem.Type.ADS -> if (isForever) stringResource(R.string.text_ads_removed_forever) else stringResource(R.string.text_ads_removed)
        ShopItem.Type.INFINITE_LIVES -> if (isForever) stringResource(R.string.text_unlimited_lives_forever) else stringResource(R.string.text_unlimited_lives)
        ShopItem.Type.PREMIUM_PASS -> if (isForever) stringResource(R.string.text_premium_forever) else stringResource(R.string.text_activated)
        else -> ""
    }
    // Both entries are the same colour, so every colour slot that CardContainer receives holds one
    // value.
    val cardColors = listOf(
        colorResource(id = R.color.body_bg_3),
        colorResource(id = R.color.body_bg_3)
    )
    // isForever doubles as the active flag, so a card with isForever false passes active = false
    // to its content.
    CardContainer(
        modifier = modifier
            .fillMaxWidth()
            .height(66.dp)
            .padding(horizontal = 24.dp),
        colors = cardColors,
        cornerRadius = 16.dp,
        horizontalPadding = 0.dp,
        firstLayerBottomPadding = 2.dp,
        secondLayerBottomPadding = 1.dp,
        content = {
            AvatarCardListContent(
                img = imgNoAds,
                freeTimeText = freeTimeText,
                active = isForever,
                packageName = name
            )
        }
    )
}

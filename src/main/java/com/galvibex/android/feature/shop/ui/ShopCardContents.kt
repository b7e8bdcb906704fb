/*
 * Draws the insides of the shop's cards: a gradient grid card, a wider big card, a tag badge's
 * text and a row for an owned entitlement. The two item cards get their price line from priceText.
 * When hasDiscount is true, each also draws a DiscountTimer at the top centre of an outer Box.
 * That timer sits over the clipped, padded card body instead of inside it. The card faces keep no
 * state, so the caller decides the colours, the discount flag and the remaining time.
 */
package com.galvibex.android.feature.shop.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.DiscountTimer
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.feature.shop.model.ShopItem

/** The price an item's button shows: its in-app price, or the store's formatted price. */
private fun priceText(item: ShopItem): String =
    if (item.isInternal()) item.internalPrice?.getValue() ?: ""
    else item.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""

/** A grid card's face: the item's colours, picture, subtitle and price, and the discount pin. */
@Composable
internal fun ShopItemCardContent(
    colors: List<Color>,
    item: ShopItem,
    hasDiscount: Boolean,
    discountRemainingMs: Long,
    subtitle: String,
) {
    // The outer Box has no clip or padding, and a Box draws later children on top. That lets the
    // timer added after the Column overlap the rounded card edge.
    Box(Modifier.fillMaxSize()) {
        // Modifier order matters here. The clip comes before the background, so the gradient stops
        // at the 24dp corners. The padding comes after the background, so the 8dp gap is filled
        // with gradient. SpaceBetween puts the subtitle at the top, the price at the bottom and
        // the picture between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(24.dp))
                .background(Brush.verticalGradient(colors))
                .padding(8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A long subtitle is held to one line with an ellipsis, so it cannot push the picture
            // and price out of the card.
            Text(
                text = subtitle,
                color = colorResource(R.color.white),
                style = getTextHeadline4(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The painter loads item.picture asynchronously through Coil and is remembered across
            // recompositions. The item name is read out as the image description.
            Image(
                painter = rememberAsyncImagePainter(item.picture),
                contentDescription = item.name,
                modifier = Modifier.size(88.dp),
            )
            // priceText returns an empty string when the matching price source is null, so the
            // price line stays in place but shows nothing.
            Text(
                text = priceText(item),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
            )
        }
        // The remaining time is passed to DiscountTimer as the caller gave it; this card does no
        // counting itself.
        if (hasDiscount) {
            DiscountTimer(item.discount, Modifier.align(Alignment.TopCenter), discountRemainingMs)
        }
    }
}

/** A big card's face: name, picture and description beside each other, price below. */
@Composable
internal fun ShopItemBigCardContent(
    item: ShopItem,
    colors: List<Color>,
    hasDiscount: Boolean,
    discountTimeMs: Long,
) {
    // This uses the same layering as the grid card: the card body comes first and the discount
    // timer is drawn over it.
    Box(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(24.dp))
                .background(Brush.verticalGradient(colors))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // promoCardPicture is used when present; when it is null the card falls back to the
            // regular picture.
            Image(
                painter = rememberAsyncImagePainter(item.promoCardPicture ?: item.picture),
                contentDescription = item.name,
                modifier = Modifier.size(120.dp),
            )
            // weight(1f) gives the text column all the width left after the 120dp picture and the
            // 12dp gap, so long names wrap instead of shrinking the picture.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(text = item.name, color = colorResource(R.color.white), style = getTextHeadline3())
                // With no description, no Text is added, so spacedBy leaves no empty 8dp slot
                // between the name and the price.
                item.description?.let {
                    Text(text = it, color = colorResource(R.color.white), style = getTextBody3(), maxLines = 3)
                }
                Text(text = priceText(item), color = colorResource(R.color.white), style = getTextHeadline4())
            }
        }
        // The timer here is fed discountTimeMs. The grid card takes the same value under the name
        // discountRemainingMs.
        if (hasDiscount) {
            DiscountTimer(item.discount, Modifier.align(Alignment.TopCenter), discountTimeMs)
        }
    }
}

/** The text of a tag badge. */
@Composable
internal fun LabelContent(label: String) {
    // The 8dp horizontal padding keeps the single-line label off the badge's edges.
    Text(
        text = label,
        color = colorResource(R.color.white),
        style = getTextCaption1(),
        maxLines = 1,
        modifier = Modifier.padding(horizontal = 8.dp),
    )
}

/**
 * An owned entitlement: its picture, what it is ([packageName]) and how long it lasts; an active
 * (lifetime) one is marked.
 */
@Composable
internal fun AvatarCardListContent(
    @DrawableRes img: Int,
    freeTimeText: String,
    active: Boolean,
    packageName: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The picture comes from a drawable resource id. Its description is null, so accessibility
        // services skip it.
        Image(painter = painterResource(img), contentDescription = null, modifier = Modifier.size(40.dp))
        // The weighted column takes the free width, which pushes the optional check mark to the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text(text = freeTimeText, color = colorResource(R.color.main_text_primary), style = getTextHeadline4())
            Text(
                text = packageName,
                color = colorResource(R.color.main_text_secondary),
                style = getTextCaption1(),
                maxLines = 1,
            )
        }
        // Only an active entitlement gets the green check; otherwise the row ends with the text
        // column.
        if (active) {
            Image(
                painter = painterResource(R.drawable.ic_check_in_green_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

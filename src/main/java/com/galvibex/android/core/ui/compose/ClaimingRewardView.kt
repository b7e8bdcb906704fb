/*
 * Renders a reward card for a Currency. Text and image come from the virtual token when it is
 * present, otherwise from the asset pack, and the Type picks the background gradient and the text
 * colour. A 96 by 152 dp box holds a 120 dp card aligned to its bottom, which leaves the top 32 dp
 * free. The 64 dp image, aligned top centre, therefore overlaps the card's upper edge by 32 dp.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.ui.R

@Composable
fun ClaimingRewardView(currency: Currency, modifier: Modifier = Modifier, type: Type = Type.DEFAULT) {
    // Each value prefers the virtual token and falls back to the asset pack on its own
    val amount = currency.virtualToken?.getValue() ?: currency.assetPack?.name ?: ""
    // With neither source present, both amount and tag become empty strings, so the card shows
    // blank text.
    val currencyTag = currency.virtualToken?.currency?.name ?: currency.assetPack?.description ?: ""
    // Stays null when neither source has an image; the when below then matches no branch and no
    // image is drawn.
    val assetPackUrl = currency.virtualToken?.currency?.icon ?: currency.assetPack?.closedImage

    // Every Type has a branch and there is no else, so adding a Type entry needs a new branch here
    // and in textColor.
    val bgGradient = when (type) {
        Type.DEFAULT -> listOf(
            colorResource(R.color.rewards_bg_default_gradient_start),
            colorResource(R.color.rewards_bg_default_gradient_end)
        )
        Type.DAILY_GIFT_DEFAULT -> listOf(
            colorResource(R.color.rewards_bg_daily_gradient_start),
            colorResource(R.color.rewards_bg_daily_gradient_end)
        )
        Type.DAILY_GIFT_PREMIUM -> listOf(
            colorResource(R.color.rewards_bg_daily_premium_gradient_start),
            colorResource(R.color.rewards_bg_daily_premium_gradient_end)
        )
        // Both stops use the same colour, so the claiming flow gets a flat background while still
        // passing the two-colour list the other cases use.
        Type.CLAIMING_FLOW -> {
            val color = colorResource(R.color.rewards_bg_claiming_gradient_start)
            listOf(color, color)
        }
    }

    val textColor = when (type) {
        Type.CLAIMING_FLOW -> colorResource(R.color.reward_text_claiming)
        Type.DEFAULT -> colorResource(R.color.reward_text_default)
        Type.DAILY_GIFT_DEFAULT -> colorResource(R.color.reward_text_daily)
        Type.DAILY_GIFT_PREMIUM -> colorResource(R.color.reward_text_daily_premium)
    }

    Box(modifier = modifier.width(96.dp).height(152.dp), contentAlignment = Alignment.TopStart) {
        CardContainer(
            colors = bgGradient,
            modifier = Modifier
                .width(96.dp)
                .height(120.dp)
                .align(Alignment.BottomCenter),
            elevation = 0.dp
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = amount, color = textColor)
                Text(text = currencyTag, color = textColor)
            }
        }

        // Because it comes after CardContainer in the Box, the image is drawn on top of the card.
        // A resource id of 0 or an empty string draws nothing, and any other type falls through
        // without an image.
        when (assetPackUrl) {
            is Int -> if (assetPackUrl != 0) {
                Image(
                    painter = painterResource(id = assetPackUrl),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp).align(Alignment.TopCenter),
                    contentScale = ContentScale.Fit
                )
            }
            is String -> if (assetPackUrl.isNotEmpty()) {
                // Strings go to Coil as an image model and are loaded asynchronously, while Int
                // values are read as local drawables.
                AsyncImage(
                    model = assetPackUrl,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp).align(Alignment.TopCenter)
                )
            }
        }
    }
}

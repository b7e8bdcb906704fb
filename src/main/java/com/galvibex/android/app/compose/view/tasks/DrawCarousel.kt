/*
 * Shows a horizontally scrolling, snapping row of draw cards with a cover image, name, prize pool
 * with token icon, time-left pill and an enter button. DrawCarousel measures its available width,
 * derives one card width from it and passes each Draw to DrawCard with a click callback bound to
 * that draw. DrawCard stacks its content in a Box: the cover image goes underneath, then a padded
 * overlay in which the info block, the pill and the button are aligned separately. Tapping the
 * card or its button calls the same callback.
 */
package com.galvibex.android.app.compose.view.tasks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.view.button.ButtonView

import java.util.Locale

/**
 * Lays out one card per draw in a LazyRow whose scroll state is shared with a snap fling behavior,
 * so each fling settles on a card.
 */
@Composable
fun DrawCarousel(
    draws: List<Draw>,
    onDrawClick: (Draw) -> Unit,
) {
    // An empty list composes nothing at all, so no empty row height is reserved.
    if (draws.isEmpty()) return

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The card is 72dp narrower than the container so the next card peeks in. On a 360dp
        // screen the card is 288dp, placed from 30dp to 318dp; after the 16dp gap the next card
        // starts at 334dp, leaving 26dp of it visible.
        val cardWidth = maxWidth - 72.dp
        // The same state object is passed to the row and to rememberSnapFlingBehavior, so snapping
        // is computed from the row's own item positions.
        val listState = remember { LazyListState() }

        // The start padding is 6dp wider than the end padding, which shifts the first card
        // slightly right of the 24dp edge.
        LazyRow(
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(
                start = (24.dp + 6.dp),
                end = 24.dp,
                top = 4.dp,
                bottom = 4.dp
            ),
            userScrollEnabled = true,
            flingBehavior = rememberSnapFlingBehavior(
                lazyListState = listState
            ),
        ) {
            // Items are keyed by draw id, so a card keeps its identity and state when the list is
            // reordered; Compose requires these keys to be unique within the list.
            items(
                items = draws,
                key = { it.id }
            ) { draw ->
                DrawCard(
                    draw = draw,
                    cardWidth = cardWidth,
                    onDrawClick = { onDrawClick(draw) },
                )
            }
        }
    }
}

/**
 * Draws one fixed-height card: the cover image fills it, the name and prize sit bottom-left, the
 * time-left pill sits top-left and the enter button sits bottom-right.
 */
@Composable
fun DrawCard(
    draw: Draw,
    cardWidth: Dp,
    onDrawClick: () -> Unit,
) {
    // The shadow is applied before the clip so it is drawn outside the rounded outline; clickable
    // comes after the clip so the touch ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .width(cardWidth)
            .height(200.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = Color.Black.copy(alpha = 0.12f),
            )
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.main_bg_3))
            .clickable(onClick = onDrawClick),
    ) {
        val coverImage = draw.coverImage
        // Without a cover image, only the main_bg_3 background colour shows behind the text.
        if (coverImage != null) {
            Image(
                painter = rememberAsyncImagePainter(coverImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Children of this padded Box are placed by their own align modifiers; the pill has none,
        // so it lands at the top-start corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The fixed 48dp height keeps the name and prize block the same size on every
                // card.
                Column(
                    modifier = Modifier.height(48.dp),
                ) {
                    // A null name shows as empty text. Locale.ROOT keeps the upper-casing the same
                    // on every device locale.
                    Text(
                        text = (draw.name ?: "").uppercase(Locale.ROOT),
                        color = Color.White,
                        style = getTextHeadline2().copy(
                            shadow = Shadow(
                                color = Color.Black.copy(alpha = 0.64f),
                                offset = Offset(0f, 1f),
                                blurRadius = 1f,
                            )
                        ),
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The prize amount is shown without a prefix because the token icon placed
                        // after it identifies the currency.
                        Text(
                            text = draw.fullPrizePool.getValueNoPrefix(),
                            color = Color.White,
                            style = getTextBody2().copy(
                                shadow = Shadow(
                                    color = Color.Black.copy(alpha = 0.64f),
                                    offset = Offset(0f, 1f),
                                    blurRadius = 1f,
                                )
                            ),
                        )
                        Image(
                            painter = rememberAsyncImagePainter(draw.mainPrizeVirtualToken.icon),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                        )
                    }
                }
            }

            // Layered pill: a darker and a lighter shade below the gradient give it depth
            val pillColor = Color(0xFFBD0C21)
            // The darker shade scales each colour channel by 0.8 and the lighter one by 1.2, with
            // alpha unchanged.
            val darkerPillColor = pillColor.copy(
                alpha = pillColor.alpha,
                red = pillColor.red * 0.8f,
                green = pillColor.green * 0.8f,
                blue = pillColor.blue * 0.8f,
            )
            val lighterPillColor = pillColor.copy(
                alpha = pillColor.alpha,
                red = pillColor.red * 1.2f,
                green = pillColor.green * 1.2f,
                blue = pillColor.blue * 1.2f,
            )
            // The backgrounds are nested: the darker pill fills the whole shape, 2dp of bottom
            // padding lets the lighter pill cover all but a 2dp bottom band, and 1dp more lets the
            // gradient cover all but a 1dp lighter band, which gives the pill its layered bottom
            // edge.
            Row(
                modifier = Modifier
                    .height(24.dp)
                    .background(darkerPillColor, RoundedCornerShape(100.dp))
                    .padding(bottom = 2.dp)
                    .background(lighterPillColor, RoundedCornerShape(100.dp))
                    .padding(bottom = 1.dp)
                    .background(
                        brush = Brush.verticalGradient(listOf(Color(0xFFFF2741), Color(0xFFBD0C21))),
                        shape = RoundedCornerShape(100.dp),
                    )
                    .padding(horizontal = 6.dp)
                    .padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.text_ends_in),
                    color = Color.White.copy(alpha = 0.6f),
                    style = getTextCaption2(),
                )
                Image(
                    painter = painterResource(R.drawable.ic_stopwatch),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
                // The remaining time is formatted from endTimestamp only when this card
                // recomposes; nothing here schedules a periodic refresh.
                Text(
                    text = DateFormatter.formatTimeLeft(draw.endTimestamp),
                    color = Color.White,
                    style = getTextCaption2(),
                )
            }

            // The button is capped at 162dp and anchored bottom-end. It calls the card's own
            // callback and shows the draw's entry-fee token.
            Button(
                Modifier
                    .widthIn(max = 162.dp)
                    .align(Alignment.BottomEnd),
                stringResource(R.string.text_enter),
                ButtonView.Type.GOLD,
                ButtonView.Size.SMALL,
                onClick = onDrawClick,
                token = draw.entryFeeVirtualToken,
            )
        }
    }
}

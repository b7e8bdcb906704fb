/*
 * Shows shop items as a horizontal row of cards, each as wide as the available space, that
 * advances on a timer and can show pagination dots. The shared currentPage state links two
 * effects: when a scroll stops, the first sets currentPage to the card nearest the viewport
 * centre, and each change of currentPage restarts the second. The second waits, then animates to
 * the next card. That scroll ending feeds back into the first effect, so the cycle repeats.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.feature.shop.model.ShopItem

import kotlinx.coroutines.delay

import kotlin.math.abs

@Composable
fun ShopItemBigCarousel(
    items: List<ShopItem>,
    onItemClick: (ShopItem) -> Unit,
    modifier: Modifier = Modifier,
    showPagination: Boolean,
    autoScrollDelayMillis: Long = 3000L
) {
    // An empty list renders nothing, which also keeps the wrap-around and the dots from working on
    // zero items.
    if (items.isEmpty()) return

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        // maxWidth is available in this scope
        val cardWidth = maxWidth
        val listState = rememberLazyListState()
        // Remembered across recompositions, so the page survives until the next settle.
        var currentPage by remember { mutableIntStateOf(0) }
        val isScrollInProgress = listState.isScrollInProgress

        // Once scrolling stops, the item closest to the viewport centre becomes the current page
        LaunchedEffect(isScrollInProgress) {
            // Reading the layout only after the scroll settles avoids updating the page for every
            // frame of a drag or animation.
            if (!isScrollInProgress) {
                val layoutInfo = listState.layoutInfo
                val visibleItems = layoutInfo.visibleItemsInfo
                if (visibleItems.isNotEmpty()) {
                    val viewportWidth = layoutInfo.viewportSize.width
                    val viewportStart = layoutInfo.viewportStartOffset
                    // Example: width 1080 with start 0 gives a centre of 540, so a card at offset
                    // 0 with size 1080 has centre 540 and distance 0.
                    val viewportCenter = viewportStart + (viewportWidth / 2)
                    // If two cards are equally close, minByOrNull keeps the first one in the
                    // visible list.
                    val centerItem = visibleItems.minByOrNull { item ->
                        val itemCenter = item.offset + (item.size / 2)
                        abs(itemCenter - viewportCenter)
                    }

                    if (centerItem != null) {
                        currentPage = centerItem.index
                    }
                }
            }
        }

        // Auto-scroll to the next page after the delay
        LaunchedEffect(currentPage) {
            delay(autoScrollDelayMillis)

            // With 3 items, page 2 is the last index, so the next page is 0.
            val nextPage = if (currentPage >= items.size - 1) {
                0 // Wrap around
            } else {
                currentPage + 1
            }

            // When this scroll finishes, the settle effect runs again and usually advances
            // currentPage.
            listState.animateScrollToItem(nextPage)
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            LazyRow(state = listState) {
                // Keys are positions, so a card's identity follows its index rather than the item
                // itself.
                itemsIndexed(items, key = { index, _ -> index }) { _, shopItem ->
                    ShopItemBigCard(shopItem, cardWidth) { onItemClick(shopItem) }
                }
            }
            if (showPagination) {
                PaginationDots(items.size, currentPage, Modifier)
            }
        }
    }
}

@Composable
fun PaginationDots(
    totalPages: Int,
    currentPage: Int,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Draws one dot per page: the selected dot is a 24 by 8 rounded bar, and the others are 8
        // by 8 circles.
        repeat(totalPages) { index ->
            val isSelected = index == currentPage
            val color = if (isSelected) {
                colorResource(id = R.color.main_text_primary)
            } else {
                colorResource(id = R.color.main_text_secondary)
            }

            Box(
                modifier = Modifier
                    .size(
                        width = if (isSelected) 24.dp else 8.dp,  // Selected item is wider
                        height = 8.dp
                    )
                    .background(
                        color = color,
                        shape = if (isSelected) RoundedCornerShape(4.dp) else CircleShape
                    )
            )
        }
    }
}

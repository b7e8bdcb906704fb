/*
 * Draws a horizontally scrolling strip of task category tabs, with an optional claim-rewards
 * banner above it. TaskCategoryTabs sorts the categories by order and renders each one through
 * CategoryTab inside a LazyRow. Taps are sent to onCategorySelected, and the caller passes the
 * chosen id back as selectedCategory, so the caller owns the selection state. Whenever that id
 * changes, an effect scrolls the row so the selected tab is fully in view. The tab and the banner
 * both get a raised edge by stacking a darker background, a lighter background and a base
 * background, with bottom padding between the layers.
 */
package com.galvibex.android.app.compose.view.tasks

import android.text.TextUtils
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.model.telegram.TaskCategory
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import kotlinx.coroutines.launch

/**
 * Serves as the end colour of the selected tab's gradient and as the base for the two darker and
 * lighter edge strips under it.
 */
private val primaryColor = Color(0xFF0082F8)

@Composable
fun CategoryTab(
    title: String,
    imageUrl: String?,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Fixes the tab height at 42dp while the width follows the title and icon.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(42.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order builds the edge: the darker fill shows as a 2dp strip below the 2dp
        // bottom padding, then the lighter fill shows as a 1dp strip, then the face is painted.
        // Because clickEffect comes first, the whole stacked area reacts to taps. The first
        // argument of each copy is the alpha, which keeps primaryColor's opacity.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .widthIn(min = 109.dp)
                .clickEffect(onClick)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(12.dp),
                    spotColor = Color.Black.copy(1f)
                )
                .background(
                    if (isSelected) primaryColor.copy(primaryColor.alpha, red = primaryColor.red * 0.9f, green = primaryColor.green * 0.9f, blue = primaryColor.blue * 0.9f) else Color.White
                )
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    if (isSelected) primaryColor.copy(primaryColor.alpha, red = primaryColor.red * 1.1f, green = primaryColor.green * 1.1f, blue = primaryColor.blue * 1.1f) else Color.White
                )
                .padding(bottom = 1.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.main_bg_3))
                .background(
                    if (isSelected) Brush.verticalGradient(
                        listOf(
                            Color(0xFF00A1FF),
                            primaryColor
                        )
                    ) else Brush.verticalGradient(
                        listOf(Color.White, Color.White)
                    ),
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The extra top padding moves the content 2dp down inside the face, which sits above
            // 3dp of edge strips.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .align(Alignment.Center)
                    .padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // TextUtils.isEmpty is true for both null and "", so in either case no icon is
                // drawn and no space is kept for it.
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Coil loads the URL asynchronously, and the 24dp size is fixed whether or not
                    // loading succeeds.
                    Image(
                        painter = rememberAsyncImagePainter(imageUrl),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // Limited to one line, so a long name cannot make the 42dp tab taller.
                Text(
                    text = title,
                    color = if (isSelected) Color.White else colorResource(R.color.dark_gunmetal),
                    maxLines = 1,
                    style = getTextHeadline4()
                )
            }
        }
    }
}

/**
 * If onClaimRewards is null, the banner can still be shown and tapped, but the tap does nothing.
 */
@Composable
fun TaskCategoryTabs(
    categories: List<TaskCategory>,
    selectedCategory: Int?,
    onCategorySelected: (TaskCategory) -> Unit,
    hasAnyUnclaimedNonImmediateTasks: Boolean,
    onClaimRewards: (() -> Unit)?
) {
    // This sorted list is recomputed on each recomposition, and it is the same list the LazyRow
    // renders, so the indices found below match the row's item indices.
    val sortedCategories = categories.sortedBy { it.order }
    // Shared by the LazyRow and the scroll effect, which reads its layout and drives its
    // scrolling.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed only on selectedCategory, so the effect runs on first composition and on every
    // selection change, but not when only the category list changes.
    LaunchedEffect(selectedCategory) {
        selectedCategory ?: return@LaunchedEffect
        // If no category has that id, the result is -1 and no scrolling happens.
        val index = sortedCategories.indexOfFirst { it.id == selectedCategory }
        if (index >= 0) {
            val scrollIndex = index
            // Started in the composition's own scope rather than the effect's scope, so if the
            // selection changes again, cancelling the effect does not stop an animation already
            // running.
            coroutineScope.launch {
                val layoutInfo = listState.layoutInfo
                // visibleItemsInfo includes only laid-out items, including partly clipped ones,
                // which is why the bounds are checked next.
                val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == scrollIndex }
                if (item != null) {
                    // For example, with a viewport from 0 to 1000, a tab at offset 950 with size
                    // 120 ends at 1070, which is past 1000, so the row scrolls.
                    val start = item.offset
                    val end = item.offset + item.size
                    val viewportStart = layoutInfo.viewportStartOffset
                    val viewportEnd = layoutInfo.viewportEndOffset
                    // Scroll only when the selected tab is not fully visible
                    if (start < viewportStart || end > viewportEnd) {
                        // animateScrollToItem brings the item to the start of the row.
                        listState.animateScrollToItem(scrollIndex)
                    }
                } else {
                    // The tab is not laid out at all, so the row scrolls to it directly.
                    listState.animateScrollToItem(scrollIndex)
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // animateContentSize animates the height change when the banner appears or disappears.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (hasAnyUnclaimedNonImmediateTasks) {
                // Uses the same layered edge as the tabs, built from buy_item_content: a darker
                // 2dp strip (scaled by 0.9), then a lighter 1dp strip (scaled by 1.2), then the
                // base face.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .height(58.dp)
                        .clickEffect {
                            onClaimRewards?.invoke()
                        }
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.buy_item_content).copy(red = colorResource(R.color.buy_item_content).red * 0.9f, green = colorResource(R.color.buy_item_content).green * 0.9f, blue = colorResource(R.color.buy_item_content).blue * 0.9f))
                        .padding(bottom = 2.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.buy_item_content).copy(red = colorResource(R.color.buy_item_content).red * 1.2f, green = colorResource(R.color.buy_item_content).green * 1.2f, blue = colorResource(R.color.buy_item_content).blue * 1.2f))
                        .padding(bottom = 1.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.buy_item_content))
                        .fillMaxSize()
                ) {
                    // The two paddings add up to 8dp on three sides and 16dp on the end.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp)
                            .padding(end = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.img_claim_icon),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            modifier = Modifier,
                            text = stringResource(id = R.string.text_claim_rewards),
                            color = colorResource(R.color.dark_gunmetal),
                            style = getTextHeadline4()
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Image(
                            painter = painterResource(id = R.drawable.img_red_badge),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        // The weighted spacer takes all the leftover width, which pushes the arrow
                        // to the end of the banner.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_right_small),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(R.color.dark_gunmetal)),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically)
                        )
                    }
                }
            }


            // The 48dp height leaves room around the 42dp tabs, which are centred vertically, and
            // the 16dp content padding lines the first tab up with the banner's horizontal
            // padding.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .height(48.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No key is given, so items are tracked by their position in the sorted list.
                items(sortedCategories) { category ->
                    CategoryTab(
                        title = category.name,
                        imageUrl = category.imageUrl,
                        isSelected = selectedCategory == category.id,
                        onClick = { onCategorySelected(category) }
                    )
                }
            }

        }
    }
}

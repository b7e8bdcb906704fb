/*
 * Builds the card album screen in Jetpack Compose, together with the smaller pieces it shows.
 * AlbumContent reads all its data from CardsViewModel LiveData as Compose state and derives a
 * duplicates list, card chunks and a load-more flag from it. It passes everything to
 * AlbumContentListBuilder inside one LazyColumn. Card taps for selection go back to the view model
 * through processIntent, and paging goes through loadCardsForRarity. The other composables are
 * stateless and are driven by parameters: a burn-duplicates banner, rarity tabs, an overlapping
 * icon header, a unique-cards counter and three LazyItemScope filler items.
 */
package com.galvibex.android.app.compose.view.cards

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.CardsViewModel
import com.galvibex.android.core.ui.compose.LoadingView

/**
 * Each LiveData gets an initial value, so the first composition runs before the view model emits
 * anything. The duplicates list is computed fresh on every recomposition. It groups cards by
 * partId and keeps all but the first card of each group, so partIds [A, A, B, A] give the second
 * and third A cards.
 */
@Composable
fun AlbumContent(
    viewModel: CardsViewModel,
    isBurnMode: Boolean,
    onCardClick: ((AvatarPart) -> Unit)?,
    onCardBurn: (() -> Unit)?,
    onCardSelect: ((AvatarPart, Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    val cards by viewModel.cardsLiveData.observeAsState(initial = emptyList())
    val isLoadingMore by viewModel.loadingMoreLiveData.observeAsState(initial = false)
    // hasMore starts as true, so load-more can already count as needed while cards is still the
    // initial empty list.
    val hasMore by viewModel.hasMoreLiveData.observeAsState(initial = true)
    val selectedTab by viewModel.selectedRarityLiveData.observeAsState(initial = null)
    val burnMode by viewModel.burnModeLiveData.observeAsState(initial = false)
    val albumUniqueTotal by viewModel.uniquePartsLiveData.observeAsState(initial = 0)
    val ownedUnique by viewModel.ownedUniquePartsLiveData.observeAsState(initial = 0)
    // Stays null until the view model publishes a burn value, and BurnDuplicatesBox then gets a
    // null token.
    val duplicatesToken by viewModel.burnValueLiveData.observeAsState(initial = null)
    val cardsToBurn by viewModel.selectedIdsLiveData.observeAsState(initial = emptySet())
    
    // Log when cardsToBurn changes
    LaunchedEffect(cardsToBurn) {
        // Debug logging only, and it runs again each time the selected id set changes identity or
        // content.
        Log.d("AlbumContent", "cardsToBurn changed: ${cardsToBurn.size} cards, IDs: $cardsToBurn")
    }

    val listState = rememberLazyListState()
    // The flag is held with remember, so it is lost if AlbumContent leaves composition, and a
    // later return reloads the album again.
    val hasTriggeredLoad = remember { mutableStateOf(false) }
    
    // Trigger the initial album load only once
    LaunchedEffect(Unit) {
        if (!hasTriggeredLoad.value) {
            hasTriggeredLoad.value = true
            viewModel.reloadAlbum()
        }
    }

    // Sends only the partId, so two copies of the same part produce the same selection intent.
    val toggleCard: (AvatarPart) -> Unit = { card ->
        viewModel.processIntent(CardsViewModel.Intent.SelectUnSelectCard(card.partId))
    }

    // Build duplicates list: for each partId, keep 1, rest are duplicates
    val duplicates = cards
        .groupBy { it.partId }
        .filter { it.value.size > 1 }
        .flatMap { (_, list) -> list.drop(1) }
    // remember has no key, yet the chunks still update because derivedStateOf reads the
    // State-backed cards delegate. For example, with a chunk size of 3, seven cards become chunks
    // of 3, 3 and 1.
    val clusters by remember {
        derivedStateOf {
            cards.chunked(CardsViewModel.ACTIVATION_CLUSTER_SIZE)
        }
    }
    // Load more when the last visible item gets close to the end of the list
    val shouldLoadMore by remember {
        derivedStateOf {
            // This is the index of the last laid-out LazyColumn item, or 0 when nothing is
            // visible. With 40 cards and a threshold of 5, the check passes once that index
            // reaches 35. With 0 cards the right side is negative, so index 0 already passes.
            val lastIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            hasMore && !isLoadingMore && lastIndex >= cards.size - CardsViewModel.LOAD_MORE_THRESHOLD
        }
    }
    
    // Only trigger load more when shouldLoadMore changes, not when it's already true
    LaunchedEffect(shouldLoadMore) {
        // Reads the LiveData values directly instead of the captured state, which checks the
        // latest values when the effect runs. A null value passes both checks. A finished load
        // toggles isLoadingMore, which flips shouldLoadMore false and back to true, so this effect
        // runs again while the bottom stays in view.
        if (shouldLoadMore && viewModel.loadingMoreLiveData.value != true && viewModel.hasMoreLiveData.value != false) {
            // reset = false adds the next page for the currently selected rarity instead of
            // starting over.
            viewModel.loadCardsForRarity(viewModel.selectedRarityLiveData.value, reset = false)
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Gets both the isBurnMode parameter and the observed burnMode state, along with every
        // derived value, so all list layout is decided inside the builder.
        AlbumContentListBuilder(
            uiTotalCards = albumUniqueTotal,
            uiOwned = ownedUnique,
            selectedTab = selectedTab,
            burnMode = burnMode,
            duplicatesToken = duplicatesToken,
            duplicates = duplicates,
            cardsToBurn = cardsToBurn,
            clusters = clusters,
            isBurnMode = isBurnMode,
            onCardClick = onCardClick,
            model = viewModel,
            cards = cards,
            isLoadingMore = isLoadingMore,
            onCardSelect = onCardSelect,
            onCardBurn = onCardBurn,
            toggleCard = toggleCard,
        )
    }
}

/**
 * Shows the reward for burning duplicates: the token's currency icon, its value with a plus sign,
 * a caption and a gold button that calls onClick.
 */
@Preview(showBackground = true)
@Composable
fun BurnDuplicatesBox(
    duplicatesToken: VirtualToken?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // shadow clips to its shape when elevation is above zero, so the cropped background image gets
    // the same 16dp rounded corners.
    Box(
        modifier = modifier
            .height(90.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(16.dp),
            ),
    ) {
        // Background image
        Image(
            painter = painterResource(R.drawable.img_burn_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Box(modifier = Modifier
            .height(90.dp)
            .clip(RoundedCornerShape(16.dp))
            .drawWithContent {
                drawContent()
                // A stroke is centred on the rectangle edge. Insetting by half the width and
                // shrinking by the full width keeps the whole 1px line inside the clipped area.
                val innerStrokeWidth = 1f
                val strokeColor = Color.White.copy(alpha = 0.1f)
                drawRect(
                    color = strokeColor,
                    topLeft = Offset(innerStrokeWidth / 2f, innerStrokeWidth / 2f),
                    size = Size(
                        size.width - innerStrokeWidth,
                        size.height - innerStrokeWidth
                    ),
                    style = Stroke(width = innerStrokeWidth),

                    )
            }
            .padding(8.dp),

            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Top row with currency icon, value and text
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null token or currency gives a null URL, and the async painter is then
                    // given null to load.
                    val iconUrl = duplicatesToken?.currency?.icon
                    Image(
                        painter = rememberAsyncImagePainter(iconUrl),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )

                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        Text(
                            text = "+${duplicatesToken?.getValue()}",
                            style = getTextHeadline4(),
                            color = Color.White,
                        )
                        // Kept on one line and cut with an ellipsis, so a long caption cannot push
                        // the button out of the 90dp box.
                        Text(
                            text = stringResource(R.string.text_burn_all_duplicates),
                            color = Color.White.copy(alpha = 0.64f),
                            style = getTextCaption2(),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }

                // Bottom button
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.text_burn),
                    type = ButtonView.Type.GOLD,
                    size = ButtonView.Size.SMALL,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * A fixed 100 by 36 dp pill that switches between a blue gradient with white text when selected
 * and white with body-colour text when not.
 */
@Composable
fun CategoryTab(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundBrush = if (selected) {
        Brush.verticalGradient(
            listOf(
                Color(0xFF00A1FF),
                Color(0xFF0082F8)
            )
        )
    } else {
        // A two-stop white gradient keeps both branches of type Brush, so one background call
        // serves both states.
        Brush.verticalGradient(
            listOf(
                Color.White,
                Color.White
            )
        )
    }
    // Padding comes after clickEffect, so the whole pill stays clickable and not just the padded
    // text area.
    Box(
        modifier
            .height(36.dp)
            .width(100.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp),
            )
            .background(backgroundBrush, RoundedCornerShape(12.dp))
            .clickEffect(onClick)
            .padding(horizontal = 8.dp, vertical = 2.dp)
            ,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = if (selected) Color.White else colorResource(R.color.body_text_1),
            style = getTextHeadline4(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun CategoryTabs(

    type: Rarity.Type?,
    onSelect: (Rarity.Type?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding is placed inside the horizontal scroll, so the 16dp side insets scroll with the tabs
    // instead of staying fixed.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null type means All. The five tabs are compared by equality with the current type, so
        // at most one shows as selected, and onSelect receives the matching value or null.
        CategoryTab(stringResource(R.string.text_all), type == null) { onSelect(null) }
        CategoryTab(stringResource(R.string.text_legendary), type == Rarity.Type.LEGENDARY) { onSelect(
            Rarity.Type.LEGENDARY) }
        CategoryTab(stringResource(R.string.text_epic), type == Rarity.Type.EPIC) { onSelect(
            Rarity.Type.EPIC) }
        CategoryTab(stringResource(R.string.text_rare), type == Rarity.Type.RARE) { onSelect(
            Rarity.Type.RARE) }
        CategoryTab(stringResource(R.string.text_common), type == Rarity.Type.COMMON) { onSelect(
            Rarity.Type.COMMON) }
    }
}

/**
 * Draws cluster.iconCount point icons that overlap in a row, centred across the full width.
 */
@Composable
fun ClusterSectionHeader(
    cluster: ActivationCluster,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        val count = cluster.iconCount
        // Each icon is 24dp wide and moved right by 16dp per index, so the last one ends at 16 ×
        // (count − 1) + 24. For example, 3 icons need 56dp. A count of 0 gives an 8dp box with no
        // icons.
        val width = (24 + (count - 1) * 16).dp
        Box(
            modifier = Modifier.width(width),
            contentAlignment = Alignment.TopStart
        ) {
            // offset moves the drawing without changing layout, so all icons share the TopStart
            // position and each overlaps the one before it by 8dp.
            repeat(count) { i ->
                Image(
                    painter = painterResource(id = R.drawable.ic_card_point),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .offset(x = (16 * i).dp)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UniqueCardsBox(
    ownedUnique: Int,
    totalUnique: Int,
    onGetPack: () -> Unit,
    modifier: Modifier = Modifier,
    compactMode: Boolean = false
) {
    // Three backgrounds are stacked with bottom padding between them. This leaves a 2dp strip of
    // the first colour at the very bottom, a 1dp strip of the second colour above it, and the base
    // colour over the rest. The last padding insets the content.
    Box(
        modifier = modifier.height(if (compactMode) 58.dp else 90.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(16.dp),
            )
            .background(
                Color(0xFFF2E6A9).let { it.copy(red = it.red * 0.9f, green = it.green * 0.9f, blue = it.blue * 0.9f) },
                RoundedCornerShape(16.dp)
            )
            .padding(bottom = 2.dp)
            .background(
                Color(0xFFF2E6A9).let { it.copy(red = it.red * 1.1f, green = it.green * 1.1f, blue = it.blue * 1.1f) },
                RoundedCornerShape(16.dp)
            )
            .padding(bottom = 1.dp)
            .background(Color(0xFFF2E6A9), RoundedCornerShape(16.dp))
            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 5.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Top row with cards icon and counts
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(R.drawable.cards_icon),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = ownedUnique.toString(),
                            color = colorResource(R.color.dark_gunmetal),
                            style = getTextHeadline4(),
                        )
                        Text(
                            text = " / ",
                            color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                            style = getTextHeadline4(),
                        )
                        Text(
                            text = totalUnique.toString(),
                            color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                            style = getTextHeadline4(),
                        )
                    }
                    Text(
                        text = stringResource(R.string.text_unique_cards),
                        color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                        style = getTextCaption2(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
                // The weighted Spacer takes the leftover row width, which pushes the compact
                // button to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Compact mode puts Get Pack inline in the top row at most 112dp wide. Otherwise
                // the non-compact branch below puts it full-width under the row, so exactly one
                // button is shown.
                if (compactMode) {
                    Button(
                        modifier = Modifier.widthIn(max = 112.dp),
                        text = stringResource(R.string.text_get_pack),
                        type = ButtonView.Type.BLUE,
                        size = ButtonView.Size.SMALL,
                        onClick = onGetPack
                    )
                }
            }

            if (!compactMode) {
                // Bottom button
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.text_get_pack),
                    type = ButtonView.Type.BLUE,
                    size = ButtonView.Size.SMALL,
                    onClick = onGetPack
                )
            }
        }
    }
}

/**
 * A full-width LoadingView of six items with 160dp vertical padding, for use as a list item while
 * the album has nothing to show yet.
 */
@Composable
fun LazyItemScope.getLoadingPlaceholderContent() {
    LoadingView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 160.dp),
        count = 6
    )
}

/**
 * A centred 32dp spinner in the primary colour, for use as a list item while a further page loads.
 */
@Composable
fun LazyItemScope.getCircularLoaderContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = colorResource(R.color.primary)
        )
    }
}

/**
 * A fixed 80dp empty item that adds blank space at the end of the list.
 */
@Composable
fun LazyItemScope.getBottomSpacerContent() {
    Spacer(modifier = Modifier.height(80.dp))
}

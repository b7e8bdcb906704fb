/*
 * Renders the card album screen as one lazy column: a summary box with duplicate and total counts
 * and an optional reward, an optional burn box in select mode, rarity filter tabs, one PriceCard
 * per loaded part, and a loading spinner. AlbumContent reads all of its state from CardsViewModel
 * LiveData. On first composition it resets every rarity bucket and sends one batch request for the
 * first page. Reaching the last row loads the next page for the selected rarity, and picking a tab
 * reloads that rarity. Duplicates are counted only from the parts loaded so far.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryGetAllRpcRequest

/**
 * isBurnMode shrinks the top box and hides its burn button. isSelectMode shows the burn box and
 * passes the select flag to PriceCard, but only for duplicate parts.
 */
@Composable
fun AlbumContent(
    model: CardsViewModel,
    isBurnMode: Boolean,
    isSelectMode: Boolean,
    showSelectLoadingAnimation: (Int) -> Unit = {},
    onFilterRarity: (Rarity.Type?) -> Unit,
    onToggleSelectMode: () -> Unit,
    onClickBurn: () -> Unit,
    onClickPack: (VirtualToken, Int) -> Unit,
    modifier: Modifier
) {
    // --- OBSERVE LIVE DATA ---
    val cards by model.avatarPartsLive.observeAsState(emptyList())
    val isLoading by model.rarityLoadingState.observeAsState(false)
    val isFirstLoad by model.resetState.observeAsState(true)
    val selectedRarity by model.selectedRarity.observeAsState(null)
    val globalLoading by model.loadingState.observeAsState(false)
    val totalCards by model.cardCount.observeAsState(0)
    val claimedToken by model.claimedToken.observeAsState(0)
    val burnCount by model.burnCount.observeAsState(0)

    val rewardVt by model.rewardToken.observeAsState(null)
    val currentFilterToken by model.cardsPackToken.observeAsState(null)
    val selectedIds by model.selectedIds.observeAsState(emptySet())

    val listState = rememberLazyListState()
    // This flag is held with plain remember, so it is lost when the composable leaves composition,
    // and coming back to the screen runs the reset and first-page load again.
    val hasTriggeredLoad = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        if (!hasTriggeredLoad.value) {
            hasTriggeredLoad.value = true

            // The reset is skipped while an avatar or cards load is already running, so it cannot
            // clear buckets that an in-flight response is filling.
            val canLoad = !model.isAvatarLoading && !model.isCardsLoading

            if (canLoad) {
                // Setting isCardsLoading first makes other callers that check it back off.
                // loadingState shows the spinner only while the list is still empty.
                model.isCardsLoading = true
                model.loadingState.postValue(true)

                listOf(
                    model.allCards,
                    model.commonCards,
                    model.rareCards,
                    model.epicCards,
                    model.legendaryCards,
                    model.mythicalCards
                ).forEach {
                    // Each bucket restarts at offset 0, with hasMore true and an empty list, so
                    // later page loads begin from the first page again.
                    it.offset = 0
                    it.hasMore = true
                    it.cards.clear()
                }

                // postValue delivers on the main thread later, not at once. resetState true is
                // what lets the pagination check below fire, and a null rarity marks the All tab
                // as active.
                model.resetState.postValue(true)
                model.selectedRarity.postValue(null)

                val requests = ArrayList<BaseJsonRpcRequest>()
                // One request fetches the first page, with pageSize items at offset 0.
                requests.add(AvatarInventoryGetAllRpcRequest(null, model.cardsConfig.cardsSlug, Pagination(model.pageSize, 0)))
                model.executeBatch(requests, true)
            }
        }
    }

    // Keying on model keeps the same lambda across recompositions, so the remember(onFilterRarity)
    // blocks in CategoryTabs are not rebuilt. The true argument marks a fresh rarity selection,
    // while pagination passes false.
    val onSelectRarity = remember(model) {
        { rarity: Rarity.Type? -> model.loadRarityCards(rarity, true) }
    }

    // Every copy of a part after the first one counts as a duplicate
    val duplicateCards = cards.groupBy { it.partId }.filter { it.value.size > 1 }.values.flatMap { it.drop(1) }

    // cards is read through observed State, so the derived value updates each time the LiveData
    // emits.
    val hasNoCards by remember {
        derivedStateOf { cards.isEmpty() }
    }

    // --- PAGINATION CHECK ---
    val shouldLoadMore by remember {
        // With the summary box, the tabs and 20 parts there are 22 items. When the last visible
        // index reaches 21, more are requested, as long as isFirstLoad is true, no rarity load is
        // running and the list is not empty. When nothing is visible, the index falls back to 0.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            isFirstLoad && !isLoading && cards.isNotEmpty() && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }

    // Keyed on shouldLoadMore, this runs only when the value changes, so it fires once per
    // false-to-true change. The LiveData values are read again here because they may have changed
    // after the derived state was computed. A null value passes both checks.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            if (model.rarityLoadingState.value != true && model.resetState.value != false) {
                model.loadRarityCards(model.selectedRarity.value, false)
            }
        }
    }

    LazyColumn(
        state = listState,
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // --- 1. UNIQUE CARDS CONTAINER (Top) ---
        item {
            // Arguments are positional: duplicate count, total, pack callback, burn callback,
            // token, modifier, burn flag. The pack callback does nothing while rewardVt is null
            // and otherwise passes claimedToken along.
            UniqueCardsBox(
                duplicateCards.size,
                totalCards,
                { rewardVt?.let { onClickPack(it, claimedToken) } },
                onClickBurn,
                rewardVt,
                Modifier.fillMaxWidth(),
                isBurnMode
            )
        }

        // --- 2. BURN DUPLICATES ---
        val packToken = currentFilterToken
        // Copying the delegated property into a local lets the null check smart-cast packToken.
        if (isSelectMode && packToken != null) {
            item {
                BurnDuplicatesBox(packToken, onToggleSelectMode, Modifier.fillMaxWidth(), burnCount)
            }
        }

        // --- 3. CATEGORY TABS ---
        item {
            // The caller is told about the filter before the model reloads cards for it.
            CategoryTabs(selectedRarity, {
                onFilterRarity(it)
                onSelectRarity(it)
            }, Modifier.fillMaxWidth())
        }

        // --- 4. LIST OF PARTS ---
        items(cards) { part ->
            val isDuplicate = duplicateCards.contains(part)
            // Selection is looked up by partId, so every copy of a part shows the same selected
            // state.
            PriceCard(
                part,
                isSelectMode && isDuplicate,
                selectedIds.contains(part.partId),
                showSelectLoadingAnimation,
                Modifier.fillMaxWidth()
            )
        }

        // --- LOADING INDICATOR ---
        if (isLoading || (globalLoading && hasNoCards)) {
            // The spinner shows during a rarity page load, or during a global load only while no
            // cards are shown.
            item {
                Box(
                    modifier = Modifier.fillMaxWidth().height(60.dp),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
            }
        }
    }
}

/**
 * The count sits on the left and the token amount on the right. Tapping the amount runs
 * onClickPack, which AlbumContent wires to onToggleSelectMode.
 */
@Composable
fun BurnDuplicatesBox(
    virtualToken: VirtualToken,
    onClickPack: () -> Unit,
    modifier: Modifier,
    duplicateCount: Int
) {
    // Passing the same colour twice gives a flat background instead of a gradient.
    CardContainer(
        modifier = modifier.height(102.dp),
        listOf(
            colorResource(R.color.body_bg_3),
            colorResource(R.color.body_bg_3)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = duplicateCount.toString())
            Text(
                text = virtualToken.getTokenInt().toString(),
                modifier = Modifier.bounceClick(onClickPack)
            )
        }
    }
}

@Composable
fun CategoryTab(
    text: String,
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The active tab uses the secondary button gradient with white text. Inactive tabs are flat
    // white with black text.
    val gradient =
        if (isActive) listOf(
            colorResource(R.color.button_bg_secondary_gradient_start),
            colorResource(R.color.button_bg_secondary_gradient_end)
        ) else listOf(Color.White, Color.White)
    
    // The fixed 100dp width keeps all six tabs the same size inside the scrolling row.
    CardContainer(
        modifier = modifier.height(42.dp).width(100.dp).bounceClick(onClick),
        listOf(
            gradient[0],
            gradient[1]
        ), 12.dp
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                color = if (isActive) Color.White else Color.Black
            )
        }
    }
}

/**
 * A null rarity stands for All. Each click lambda is remembered against onFilterRarity, so the
 * tabs keep the same callbacks while the parent's callback is unchanged.
 */
@Composable
fun CategoryTabs(selectedRarity: Rarity.Type?, onFilterRarity: (Rarity.Type?) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CategoryTab(stringResource(R.string.text_all), selectedRarity == null, remember(onFilterRarity) {
            { onFilterRarity(null) }
        })
        CategoryTab(stringResource(R.string.text_mythical), selectedRarity == Rarity.Type.MYTHICAL, remember(onFilterRarity) {
            { onFilterRarity(Rarity.Type.MYTHICAL) }
        })
        CategoryTab(stringResource(R.string.text_legendary), selectedRarity == Rarity.Type.LEGENDARY, remember(onFilterRarity) {
            { onFilterRarity(Rarity.Type.LEGENDARY) }
        })
        CategoryTab(stringResource(R.string.text_epic), selectedRarity == Rarity.Type.EPIC, remember(onFilterRarity) {
            { onFilterRarity(Rarity.Type.EPIC) }
        })
        CategoryTab(stringResource(R.string.text_rare), selectedRarity == Rarity.Type.RARE, remember(onFilterRarity) {
            { onFilterRarity(Rarity.Type.RARE) }
        })
        CategoryTab(stringResource(R.string.text_common), selectedRarity == Rarity.Type.COMMON, remember(onFilterRarity) {
            { onFilterRarity(Rarity.Type.COMMON) }
        })
    }
}

/**
 * Draws iconCount point icons that overlap. With 3 icons the block is 24 + 2 × 16 = 56dp, and the
 * icons sit at x = 0, 16 and 32dp, so the last one ends exactly at 56dp. With 0 icons the block is
 * 8dp and empty.
 */
@Composable
fun ClusterSectionHeader(
    cluster: ActivationCluster,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        val totalIcons = cluster.iconCount
        // 24dp icons, each following one shifted by 16dp
        val blockWidth = 24 + (totalIcons - 1) * 16

        Box(modifier = Modifier.width(blockWidth.dp), contentAlignment = Alignment.TopStart) {
            for (i in 0 until totalIcons) {
                Image(
                    painter = painterResource(id = R.drawable.ic_card_point),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).offset(x = (i * 16).dp)
                )
            }
        }
    }
}

/**
 * AlbumContent passes isBurnMode as canBurn. When it is true, the box shrinks from 102dp to 66dp
 * and the burn button is dropped.
 */
@Composable
fun UniqueCardsBox(
    duplicates: Int,
    totalCount: Int,
    onClickPack: () -> Unit,
    onBurnClick: () -> Unit,
    virtualToken: VirtualToken?,
    modifier: Modifier,
    canBurn: Boolean
) {
    // A token whose integer value is 0 counts as no reward, so no pack button is drawn.
    val hasReward = virtualToken != null && virtualToken.getTokenInt() > 0

    CardContainer(
        modifier = modifier.height(if (canBurn) 66.dp else 102.dp),
        listOf(
            colorResource(R.color.body_bg_3),
            colorResource(R.color.body_bg_3)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "$duplicates/$totalCount")
            // virtualToken is checked for null again so the compiler can smart-cast it here,
            // because hasReward is a separate boolean.
            if (hasReward && virtualToken != null) {
                Text(
                    text = virtualToken.getTokenInt().toString(),
                    modifier = Modifier.bounceClick(onClickPack)
                )
            }
            // The burn button shows the duplicate count and runs onBurnClick when tapped.
            if (!canBurn) {
                Text(
                    text = duplicates.toString(),
                    modifier = Modifier.bounceClick(onBurnClick)
                )
            }
        }
    }
}

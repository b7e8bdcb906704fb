/*
 * Renders the shop as a scrolling list of sections, with optional filter, item and reward bottom
 * sheets. Sections are fetched from the view model each time loading ends, narrowed by the filter
 * type, and then either drawn as a list or, when exactly one item survives the filter, shown only
 * as a sheet. A successful purchase re-reads the gem balance and reloads the sections. A scroll
 * request waits until sections exist, scrolls to the matching section and then reports back
 * through onScrollToHandled. Pull-to-refresh is active only outside filter mode.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getGemsInstance
import com.galvibex.android.core.ui.compose.BarAsset
import com.galvibex.android.core.ui.compose.BarBackBtn
import com.galvibex.android.core.ui.compose.CurrencyIconUrls
import com.galvibex.android.core.ui.compose.UserBalanceBarContent
import com.galvibex.android.core.ui.compose.UserBalanceBarState
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.model.ShopItem
import com.galvibex.android.feature.shop.model.ShopSection
import com.galvibex.android.feature.shop.model.ShopSectionType

/**
 * Filter mode (showFilter) changes the whole layout: it enables both sheets and the balance bar,
 * and it turns off pull-to-refresh.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ShopScreen(
    viewModel: ShopViewModel,
    isVisible: Boolean = true,
    scrollTo: ShopScrollTo = ShopScrollTo.DEFAULT,
    onScrollToHandled: () -> Unit = {},
    onBuy: (ShopItem) -> Unit,
    onOpenFilter: (ShopFilterType) -> Unit = {},
    onOpenPremium: () -> Unit,
    onClose: () -> Unit,
    header: (@Composable () -> Unit)?,
    headerHeight: Dp = 66.dp,
    showFilter: Boolean = false,
    filterType: ShopFilterType = ShopFilterType.ALL,
    gemBalance: Int = 0,
    onBack: (() -> Unit)? = null,
    onItemClick: (ShopItem) -> Unit = {},
    onReward: (RewardItem.Type) -> Unit = {}
) {
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    // isRefreshing drives the refresh indicator, and isPullToRefreshTriggered marks a load started
    // by a pull, so only that load clears it.
    var isRefreshing by remember { mutableStateOf(false) }
    var isPullToRefreshTriggered by remember { mutableStateOf(false) }
    var sections by remember { mutableStateOf<List<ShopSection>>(emptyList()) }
    val context = LocalContext.current

    // Keyed on isLoading, so this runs once at first composition (the initial value is false) and
    // again each time a load finishes, reloading the sections every time.
    LaunchedEffect(isLoading) {
        if (!isLoading) {
            if (isPullToRefreshTriggered) {
                isRefreshing = false
                isPullToRefreshTriggered = false
            }
            sections = viewModel.getSections(context)
        }
    }

    // For example, GEMS keeps only the GEMS category section, and UNKNOWN yields an empty list.
    // ALL, or filter mode being off, leaves the sections unchanged.
    val filteredSections =
        if (showFilter && filterType != ShopFilterType.ALL) {
            if (filterType == ShopFilterType.UNKNOWN) emptyList()
            else sections.mapNotNull { section ->
                filterSection(section, filterType)
            }
        } else sections

    // A filter that leaves exactly one item shows that item directly in a sheet
    val bottomSheetItem: ShopItem? =
        filteredSections.takeIf {
            // Only a known, non-ALL filter qualifies. DailyFreebie contributes no items, and
            // singleOrNull gives null for zero items or for two or more, so the normal list is
            // shown in those cases.
            showFilter && filterType != ShopFilterType.ALL && filterType != ShopFilterType.UNKNOWN
        }?.flatMap {
            when (it) {
                is ShopSection.CategorySection -> it.bigItems + it.smallItems
                is ShopSection.DailyFreebie -> emptyList<ShopItem>()
                is ShopSection.SpecialOffers -> it.bigItems + it.smallItems
                is ShopSection.CustomCurrencySection -> it.bigItems + it.smallItems
            }
        }?.singleOrNull()

    // The flags are set before refresh() so that the loading effect above can tell this load came
    // from a pull and stop the indicator when it ends.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
        isPullToRefreshTriggered = true
        isRefreshing = true
        viewModel.refresh()
    })
    val listState = rememberLazyListState()

    // Keyed on gemBalance, so a new parameter value recomputes it. The repository balance wins
    // unless it is non-positive and gemBalance is nonzero: repository 0 with gemBalance 50 gives
    // 50, and repository 120 gives 120.
    var currentGemBalance by remember(gemBalance) {
        mutableStateOf(viewModel.balanceRepository.getGemBalance().let {
            if (it <= 0 && gemBalance != 0) gemBalance else it
        })
    }

    var selectedItem by remember { mutableStateOf<ShopItem?>(null) }
    var purchaseStatus by remember { mutableStateOf(PurchaseStatus.NOT_PURCHASE) }
    var rewardType by remember { mutableStateOf<RewardItem.Type?>(null) }

    // Purchase status goes back to NOT_PURCHASE when the sheet is dismissed, so the next SUCCESS
    // changes the key and runs this again. Here any non-positive repository balance falls back to
    // gemBalance.
    LaunchedEffect(purchaseStatus) {
        if (purchaseStatus == PurchaseStatus.SUCCESS) {
            currentGemBalance = viewModel.balanceRepository.getGemBalance().let {
                if (it <= 0) gemBalance else it
            }
            sections = viewModel.getSections(context)
        }
    }

    // Keyed on sections too, so a request that arrives before the first load is retried once
    // sections are non-empty.
    LaunchedEffect(scrollTo, sections) {
        if (scrollTo != ShopScrollTo.DEFAULT && sections.isNotEmpty()) {
            val shopSectionType: ShopSectionType? = when (scrollTo) {
                ShopScrollTo.GEMS -> ShopSectionType.GEMS
                ShopScrollTo.LIVES -> ShopSectionType.LIVES
                ShopScrollTo.PREMIUM_PASS -> ShopSectionType.PREMIUM_PASS
                ShopScrollTo.DEFAULT -> null
            }

            // Index of the list row at which the current section starts
            var currentIndex = 0

            // currentIndex adds up the list rows counted for each earlier section. For example, a
            // DailyFreebie (1 row) followed by a GEMS category with no bought timestamp and both
            // item lists filled (3 rows) puts a following LIVES category at index 4.
            if (shopSectionType != null) {
                for (section in sections) {
                    when (section) {
                        is ShopSection.CategorySection -> {
                            // The match is checked before counting this section's rows, so the
                            // index points at the section's first row. The break stops the loop
                            // after scrolling.
                            if (section.type == shopSectionType) {
                                listState.animateScrollToItem(currentIndex)
                                break
                            }

                            currentIndex++
                            if (section.boughtTimestamp != null) currentIndex++
                            if (section.bigItems.isNotEmpty()) currentIndex++
                            if (section.smallItems.isNotEmpty()) currentIndex++
                        }

                        is ShopSection.SpecialOffers -> {
                            // Special offers add one row for each non-empty item list and no extra
                            // leading row, unlike the category and custom currency cases.
                            if (section.bigItems.isNotEmpty()) currentIndex++
                            if (section.smallItems.isNotEmpty()) currentIndex++
                        }

                        is ShopSection.DailyFreebie -> {
                            currentIndex++
                        }

                        is ShopSection.CustomCurrencySection -> {
                            currentIndex++
                            if (section.bigItems.isNotEmpty()) currentIndex++
                            if (section.smallItems.isNotEmpty()) currentIndex++
                        }
                    }
                }
            }
            // This is reached whether or not a matching section was found, but it is skipped for
            // DEFAULT or while sections are empty.
            onScrollToHandled()
        }
    }

    // An item the user tapped takes precedence over the single item derived from the filter.
    val sheetItem = selectedItem ?: bottomSheetItem

    // When the sheet stands in for a one-item filter result, no list is drawn behind it, so
    // dismissing it also goes back through onBack.
    val onItemSheetDismiss = {
        if (bottomSheetItem != null) onBack?.invoke()
        selectedItem = null
        purchaseStatus = PurchaseStatus.NOT_PURCHASE
    }

    // The item sheet appears only in filter mode. Outside it, selecting an item still sets
    // selectedItem, but no sheet is shown here.
    if (showFilter && sheetItem != null) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        ModalBottomSheet(
            onDismissRequest = onItemSheetDismiss,
            sheetState = sheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = null,
        ) {
            ShopItemBottomSheetContent(
                item = sheetItem,
                purchaseStatus = purchaseStatus,
                onPurchaseStatusChange = { purchaseStatus = it },
                viewModel = viewModel,
                onItemClick = onItemClick,
                onDismiss = onItemSheetDismiss,
                onReward = onReward,
                currentGemBalance = currentGemBalance,
                onRewardClick = { rewardType = it },
            )
        }
    }

    // Like the item sheet, the reward sheet appears only in filter mode, and dismissing it clears
    // rewardType to hide it.
    if (showFilter && rewardType != null) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        ModalBottomSheet(
            onDismissRequest = {
                rewardType = null
            },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = null,
        ) {
            // The let call re-reads the state, so the content skips composition if rewardType has
            // become null while the sheet is closing.
            rewardType?.let { RewardSheetContent(it) }
        }
    }

    // In the one-item filter case nothing but the sheet is drawn.
    if (bottomSheetItem == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = getBottomSheetGradientColors()
                    ),
                    shape = RoundedCornerShape(
                        24.dp,
                        24.dp,
                        0.dp,
                        0.dp,
                    )
                )
                .then(
                    if (!showFilter) {
                        // Outside filter mode the box takes pull gestures. In filter mode the pull
                        // modifier is left out and the content is clipped to the rounded top
                        // instead.
                        Modifier.pullRefresh(pullRefreshState)
                    } else Modifier
                )
                .then(
                    if (showFilter) {
                        Modifier.clip(
                            RoundedCornerShape(
                                24.dp,
                                24.dp,
                                0.dp,
                                0.dp,
                            )
                        )
                    } else Modifier
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // A supplied header takes priority. The balance bar with a back button appears
                // only when there is no header and filter mode is on.
                if (header != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(headerHeight)
                    ) {
                        header()
                    }
                } else if (showFilter) {
                    val gemIconUrl = CurrencyIconUrls.gemIconUrl.value
                    // Keyed on balance and icon URL, so the bar state is rebuilt whenever either
                    // changes, for instance after a successful purchase.
                    val barState = remember(currentGemBalance, gemIconUrl) {
                        UserBalanceBarState().apply {
                            backButton = BarBackBtn(
                                    isClose = false, onClick = { onBack?.invoke() }
                                )
                            items = listOf(
                                    BarAsset(
                                        token = VirtualToken.getGemsInstance(currentGemBalance, gemIconUrl)
                                    )
                                )
                        }
                    }
                    UserBalanceBarContent(barState)
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    ShopListContent(
                        sections = filteredSections,
                        showFilter = showFilter,
                        onOpenFilter = onOpenFilter,
                        onItemSelected = { selectedItem = it },
                        viewModel = viewModel,
                        onOpenPremium = onOpenPremium,
                        onClose = onClose,
                        onBuy = onBuy,
                        onRewardSelected = { rewardType = it },
                    )
                }
            }

            if (!showFilter) {
                // Padded by headerHeight so the indicator appears below the header area rather
                // than over it.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(
                            top = headerHeight
                        )
                )
            }

            // Full-size empty layer while the first load has no sections yet
            if (isLoading && !isPullToRefreshTriggered && sections.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Returns the section, possibly trimmed, to keep it, or null to drop it. ShopScreen handles ALL
 * and UNKNOWN before it calls this.
 */
private fun filterSection(section: ShopSection, filterType: ShopFilterType): ShopSection? =
    when (filterType) {
        // Keeps the PREMIUM_PASS category unchanged. Special offers are trimmed to items that have
        // a premium pass and dropped if both lists end up empty. All other section kinds are
        // removed.
        ShopFilterType.PREMIUM_PASS -> {
            when (section) {
                is ShopSection.CategorySection -> section.takeIf { it.type == ShopSectionType.PREMIUM_PASS }
                is ShopSection.SpecialOffers ->
                    section.copy(
                        bigItems = section.bigItems.filter { it.hasPremiumPass() },
                        smallItems = section.smallItems.filter { it.hasPremiumPass() }
                    ).takeIf { it.bigItems.isNotEmpty() || it.smallItems.isNotEmpty() }

                else -> null
            }
        }

        // Each of these single-category filters keeps only a CategorySection of the matching type.
        // Special offers, freebies and custom currency sections are all dropped.
        ShopFilterType.GEMS -> {
            section.takeIf { section is ShopSection.CategorySection && section.type == ShopSectionType.GEMS }
        }
        ShopFilterType.LIVES -> {
            section.takeIf { section is ShopSection.CategorySection && section.type == ShopSectionType.LIVES }
        }
        ShopFilterType.CARDS -> {
            section.takeIf { section is ShopSection.CategorySection && section.type == ShopSectionType.CARDS }
        }
        // Both pass through unchanged, which keeps the when expression exhaustive.
        ShopFilterType.ALL, ShopFilterType.UNKNOWN -> section
    }

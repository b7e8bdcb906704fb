/*
 * Renders the season progress bottom sheet: a spinner while loading with no progress yet,
 * otherwise a milestone list padded below a header drawn over it, plus two floating controls. One
 * LazyListState drives it all. Two launched effects scroll it to the current tier, on first data
 * and on external requests. Derived states read its layout to pick the jump-back arrow's direction
 * and visibility, and a nested-scroll connection reads it to hand top-of-list downward drags
 * outward. Row claims are forwarded with the milestone id and asset pack, and a claim-all panel
 * shows once more than one reward is unclaimed.
 */
package com.galvibex.android.feature.seasonprogress.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.galvibex.android.app.compose.view.tasks.ClaimableRewardsPanel
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.LoadingIndicator
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.gradientV

import kotlinx.coroutines.launch

/**
 * Content of the season progress bottom sheet: header, milestone list and claimable rewards panel.
 */
@Composable
fun SeasonProgressBottomSheetContent(
    currentProgress: RewardedProgress?,
    isLoading: Boolean,
    hasPremium: Boolean,
    subtitle: String,
    isCashlessTheme: Boolean,
    isCashlessGame: Boolean,
    scrollToTier: Int?,
    onPremiumClick: () -> Unit,
    onClaimFree: (Int?, AssetPack?) -> Unit,
    onClaimPremium: (Int?, AssetPack?) -> Unit,
    onGetPremium: () -> Unit,
    onScrollToTierConsumed: () -> Unit,
    onClaimAll: (assetPacks: List<AssetPack>) -> Unit
) {
    // Shared by both scroll effects, both derived states, the arrow clicks and the nested-scroll
    // connection, so they all see the same position.
    val listState = rememberLazyListState()
    // Held across recompositions so the automatic jump to the current tier happens once, not on
    // every progress update.
    var hasScrolledToCurrentTier by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Create peek offset to show previous tier when possible
    val peekOffsetPx = with(density) { -32.dp.roundToPx() }

    // List indices match milestone indices because the header is not a list item. Null progress
    // falls back to 0.
    val currentTierIndex = remember(currentProgress) { currentProgress?.currentMilestoneIndex ?: 0 }

    // True while a milestone row above the current tier (header excluded) is visible
    val hasMilestoneRowAboveVisible = remember(currentTierIndex) {
        // Keyed on the tier index, so a new index builds a new derived state. Reading layoutInfo
        // makes it recompute on every scroll. Example: tier 4 is true while any of rows 1 to 3 is
        // visible, and always false for tier 0 or 1.
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.any { item ->
                item.index < currentTierIndex && item.index > 0
            }
        }
    }

    // True when the current tier row has been scrolled above the visible area
    val isCurrentTierAboveViewport = remember(currentTierIndex) {
        derivedStateOf {
            // With tier 5, this is true once row 6 or later is first visible, which points the
            // arrow up.
            listState.firstVisibleItemIndex > currentTierIndex
        }
    }

    // Auto-scroll to current tier on first display
    LaunchedEffect(currentProgress) {
        // The flag is set only after the animation finishes. If a newer progress value cancels
        // this effect mid-scroll, or the index is out of range, a later progress value tries
        // again.
        if (currentProgress != null && !hasScrolledToCurrentTier) {
            val currentTierIndex = currentProgress.currentMilestoneIndex
            if (currentTierIndex in currentProgress.milestones.indices) {
                // Only apply peek offset if we're not at index 0, otherwise scroll to top
                val offset = if (currentTierIndex > 0) peekOffsetPx else 0

                // A negative scroll offset leaves the target row 32dp below the list top, so part
                // of the row before it stays visible.
                listState.animateScrollToItem(currentTierIndex, offset)
                hasScrolledToCurrentTier = true
            }
        }
    }

    // Handle tier scroll-to requests
    LaunchedEffect(scrollToTier) {
        // Null means no request. A tier outside the milestone range, including any tier while
        // progress is null, is dropped without scrolling.
        scrollToTier?.let { tier ->
            if (tier >= 0 && tier < (currentProgress?.milestones?.size ?: 0)) {
                // Only apply peek offset if we're not scrolling to index 0
                val offset = if (tier > 0) peekOffsetPx else 0

                listState.animateScrollToItem(tier, offset)
            }
            // Reported after the scroll finishes or is skipped, so the caller can clear the
            // request and the same tier can be asked for again.
            onScrollToTierConsumed()
        }
    }

    // Only its size matters below: the claim-all panel needs at least 2.
    val totalUnclaimed = remember(currentProgress, hasPremium) {
        currentProgress?.getTotalUnclaimedCount(hasPremium) ?: 0
    }

    // Collect claimable asset packs for Claim All display
    val uniqueAssetPacks = remember(currentProgress, hasPremium) {
        // Each milestone can add up to two packs, free then premium, in list order. Rewards
        // without an asset pack add nothing.
        val packs = mutableListOf<AssetPack>()
        currentProgress?.milestones?.forEach { milestone ->
            // Check free reward
            if (milestone.canClaimFreeReward(currentProgress.collectedAmountMicroToken)) {
                milestone.reward?.assetPack?.let { packs.add(it) }
            }
            // Check premium reward
            if (milestone.canClaimPremiumReward(currentProgress.collectedAmountMicroToken, hasPremium)) {
                milestone.premiumReward?.assetPack?.let { packs.add(it) }
            }
        }
        packs
    }

    // Bottom sheet container with rounded top corners
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.95f)
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // A null progress that is not loading matches the else branch and draws nothing inside.
        when {
            // Loading state
            isLoading && currentProgress == null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            }

            // Progress content with header and scrollable milestones
            else -> {
                currentProgress?.let { progress ->
                    val reachedMilestonesCount = progress.milestones?.count {
                        it.isReached(progress.collectedAmountMicroToken)
                    } ?: 0

                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Passes downward drags at the top of the list on to the bottom sheet
                        val blockBottomSheetDragConnection = remember {
                            // Attached to the list, so this sees the list's scroll deltas before
                            // the list handles them.
                            object : NestedScrollConnection {
                                override fun onPreScroll(
                                    available: Offset,
                                    source: NestedScrollSource
                                ): Offset {
                                    // True only when row 0 sits exactly at its top edge, with no
                                    // partial scroll.
                                    val atTop = listState.firstVisibleItemIndex == 0 &&
                                        listState.firstVisibleItemScrollOffset == 0
                                    // Positive y is a downward drag. At the top it is all claimed
                                    // here, so the list does not take it. Every other delta passes
                                    // through untouched.
                                    return if (available.y > 0 && atTop) {
                                        Offset(0f, available.y)
                                    } else {
                                        Offset.Zero
                                    }
                                }

                                override suspend fun onPreFling(available: Velocity): Velocity {
                                    val atTop = listState.firstVisibleItemIndex == 0 &&
                                        listState.firstVisibleItemScrollOffset == 0
                                    // Same top-of-list rule as drags, applied to downward flings.
                                    return if (available.y > 0 && atTop) {
                                        available
                                    } else {
                                        Velocity.Zero
                                    }
                                }

                                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                                    // Reports all velocity left after the list's fling as
                                    // consumed.
                                    return available
                                }
                            }
                        }

                        // Matches the space the header covers. The list starts below it while the
                        // header, drawn later, sits over the sheet's top.
                        val overlapHeight = 206.dp
                        // Two backgrounds are stacked: the sheet gradient is drawn first, then the
                        // season body gradient on top of it.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = overlapHeight) // Start below header
                                .background(
                                    Brush.verticalGradient(
                                        colors = getBottomSheetGradientColors()
                                    )
                                )
                                .nestedScroll(blockBottomSheetDragConnection)
                                .background(
                                    brush = gradientV(
                                        intArrayOf(
                                            R.color.season_bg_body_gradient_start,
                                            R.color.season_bg_body_gradient_end
                                        )
                                    )
                                ),
                            state = listState,
                            content = {
                                // Milestone rows
                                itemsIndexed(progress.milestones) { index, milestone ->
                                    MilestoneRow(
                                        milestone = milestone,
                                        level = index + 1,
                                        reachedMilestonesCount = reachedMilestonesCount,
                                        collectedAmountMicroToken = progress.collectedAmountMicroToken,
                                        hasPremium = hasPremium,
                                        isCurrentTier = index == currentTierIndex,
                                        isCashlessTheme = isCashlessGame,
                                        onClaimFreeReward = { onClaimFree(milestone.id, milestone.reward?.assetPack) },
                                        onClaimPremiumReward = { onClaimPremium(milestone.id, milestone.premiumReward?.assetPack) },
                                        onGetPremiumClick = onGetPremium,
                                        modifier = Modifier.zIndex(progress.milestones.size.minus(index).toFloat() / 100f),
                                        collectCurrency = VirtualToken(progress.collectCurrency, 0L)
                                    )
                                }
                            }
                        )

                        // Header drawn on top of the list
                        SeasonProgressHeader(
                            seasonTitle = null,
                            progress = progress,
                            hasPremium = hasPremium,
                            subtitle = subtitle,
                            isCashlessTheme = isCashlessTheme,
                            onPremiumClick = onPremiumClick,
                            onGetPremiumClick = onGetPremium
                        )
                    }
                }
            }
        }

        // Animated arrow for scrolling back to the current tier
        AnimatedVisibility(
            visible = !hasMilestoneRowAboveVisible.value && currentProgress != null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(32.dp),
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // The arrow shows only when no row between index 0 and the current tier is visible. If
            // the current row has scrolled past the top it points up, otherwise down.
            if (isCurrentTierAboveViewport.value) {
                BottomSheetAnimatedContent(
                    pointsUp = true,
                    onClick = {
                        coroutineScope.launch {
                            // Tier 0 scrolls flush to the top, since there is no earlier row to
                            // peek at.
                            val offset = if (currentTierIndex > 0) peekOffsetPx else 0
                            listState.animateScrollToItem(currentTierIndex, offset)
                        }
                    }
                )
            } else {
                BottomSheetAnimatedContent(
                    pointsUp = false,
                    onClick = {
                        coroutineScope.launch {
                            val offset = if (currentTierIndex > 0) peekOffsetPx else 0
                            // Runs in the remembered coroutine scope, because a click handler
                            // cannot suspend.
                            listState.animateScrollToItem(maxOf(currentTierIndex, 0), offset)
                        }
                    }
                )
            }
        }

        // Claimable rewards panel with animated show/hide
        AnimatedVisibility(
            visible = totalUnclaimed > 1 && currentProgress != null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(32.dp),
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // The animated visibility shows this panel only when more than one reward is unclaimed
            // and progress is present.
            ClaimableRewardsPanel(
                isLoading = isLoading,
                onClaimAll = onClaimAll,
                uniqueAssetPacks = uniqueAssetPacks
            )
        }
    }
}

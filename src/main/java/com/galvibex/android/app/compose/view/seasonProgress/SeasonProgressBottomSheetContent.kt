/*
 * Renders the season-progress sheet by observing the view model's LiveData for progress, loading,
 * scroll requests, claim results and errors, then drawing either a loader or a milestone list
 * under a header. One listState is shared by the list, two snapshotFlow trackers, the automatic
 * scroll effect and the floating jump button, so all of them agree on what is on screen. Claim
 * results, errors and scroll requests are reset in the view model after handling, so each one acts
 * only once. Tapping the header's milestone opens the premium pass shop, which reloads the
 * selected progress when it closes.
 */
package com.galvibex.android.app.compose.view.seasonProgress

import android.widget.Toast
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.viewModel.SeasonProgressViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * All data comes from viewModel's LiveData. Reward callbacks and the shop only act when the
 * activity is a HomeActivity.
 */
@Composable
fun SeasonProgressBottomSheetContent(
    viewModel: SeasonProgressViewModel,
    activity: FragmentActivity,
    onDismiss: () -> Unit
) {
    val currentProgress by viewModel.selectedProgress.observeAsState()
    // Premium counts as active while millisUntil returns a positive value for the stored
    // timestamp. It is read on every recomposition rather than observed, so it changes only when
    // something else recomposes.
    val hasPremium = DateUtils.millisUntil(PrefsUtils.getString("pref_user_premium_timestamp", null)) > 0
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    val scrollToTier by viewModel.counter.observeAsState()
    val claimSuccess by viewModel.claimResult.observeAsState()
    val error by viewModel.errorMessage.observeAsState()

    val listState = rememberLazyListState()

    // Guards the one-time scroll to the current tier, so later progress updates don't pull the
    // list back after the user has scrolled.
    var hasScrolledToCurrentTier by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val density = LocalDensity.current

    // Negative scroll offset leaves a 32dp peek of the item above the target
    val peekOffsetPx = -with(density) { 32.dp.roundToPx() }

    // Keyed on listState, so the same connection object survives recompositions.
    val consumeFlingConnection = remember(listState) {
        object : NestedScrollConnection {
            // Consumes the leftover fling at the list edges so it is not passed on to the parent
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val canScrollUp = listState.canScrollBackward
                val canScrollDown = listState.canScrollForward

                // Example: 500 px/s of downward leftover while the list can still scroll up
                // returns Velocity.Zero, leaving the velocity to the parent. The same fling with
                // the list already at its top returns all 500 px/s, which consumes it.
                val shouldAllowFling = when {
                    canScrollUp && available.y > 0 -> false
                    canScrollDown && available.y < 0 -> false
                    else -> true
                }

                return if (shouldAllowFling) available else Velocity.Zero
            }
        }
    }

    // Recomputed only when a new progress object arrives. It falls back to 0 while there is no
    // progress.
    val currentTierIndex = remember(currentProgress) {
        viewModel.selectedProgress.value?.currentMilestoneIndex ?: 0
    }

    val isCurrentMilestoneVisible = remember { mutableStateOf(false) }
    val isAboveCurrentMilestone = remember { mutableStateOf(false) }

    // snapshotFlow re-reads layoutInfo on every scroll and pushes the result into state that shows
    // or hides the jump button. The effect restarts when the current tier changes.
    LaunchedEffect(listState, currentTierIndex) {
        snapshotFlow { isTierVisible(listState, currentTierIndex) }
            .collect { visible ->
                isCurrentMilestoneVisible.value = visible
            }
    }

    // Tracks the scroll direction relative to the current tier, which picks the arrow shown on the
    // jump button.
    LaunchedEffect(listState, currentTierIndex) {
        snapshotFlow { isAboveTier(listState, currentTierIndex) }
            .collect { above ->
                isAboveCurrentMilestone.value = above
            }
    }

    // Re-runs when progress or a scroll request changes. The flag is set only after a successful
    // scroll, so an index outside the milestones is retried on the next progress update.
    LaunchedEffect(currentProgress, scrollToTier) {
        if (currentProgress != null && !hasScrolledToCurrentTier) {
            val tier = viewModel.selectedProgress.value?.currentMilestoneIndex ?: 0
            if (tier in 0..<(currentProgress?.milestones?.size ?: 0)) {
                // Tier 0 uses offset 0 because there is no row above it to peek.
                listState.animateScrollToItem(tier, if (tier > 0) peekOffsetPx else 0)
                hasScrolledToCurrentTier = true
            }
        }

        // External scroll request. It is reset to null even when out of range, so it never
        // replays. Example: with 10 milestones a request for 12 does not scroll and is still
        // cleared.
        scrollToTier?.let { tier ->
            if (tier in 0..<(currentProgress?.milestones?.size ?: 0)) {
                listState.animateScrollToItem(tier, if (tier > 0) peekOffsetPx else 0)
            }
            viewModel.counter.value = null
        }
    }

    // Passes the claimed tokens and asset pack to HomeActivity, then clears the result so the same
    // claim is not forwarded twice.
    LaunchedEffect(claimSuccess) {
        claimSuccess?.let {
            (activity as? HomeActivity)?.onRewardClaimed(it.virtualTokens, it.assetPack)
            viewModel.claimResult.postValue(null)
        }
    }

    LaunchedEffect(error) {
        error?.let {
            // Errors are shown once, then cleared
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            viewModel.errorMessage.postValue(null)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.95f)
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
    ) {
        // The loader shows only before any data exists. A reload while progress is already present
        // keeps the list on screen.
        if (isLoading && currentProgress == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingView()
            }
        } else {
            currentProgress?.let { progress ->
                Box(modifier = Modifier.fillMaxSize()) {
                    val reachedMilestonesCount =
                        progress.milestones!!.count {
                            it.isReached(progress.collectedAmountMicroToken)
                        }

                    // The 206dp top padding leaves room for the header, which is drawn later in
                    // the same Box on top of the list.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 206.dp)
                            .background(Color(4278193224))
                            .nestedScroll(consumeFlingConnection),
                        state = listState
                    ) {
                        // The current row is found from the view model's latest value, not from
                        // the progress captured by this composition.
                        itemsIndexed(progress.milestones!!) { index, milestone ->

                            val isCurrentTier =
                                index == (viewModel.selectedProgress.value?.currentMilestoneIndex ?: 0)

                            // Earlier rows get a higher z so they draw over later ones. Example:
                            // with 10 milestones, index 0 gets 0.1 and index 9 gets 0.01.
                            MilestoneRow(
                                milestone = milestone,
                                position = index + 1,
                                milestoneCount = progress.milestones!!.size,
                                progress = progress.collectedAmountMicroToken,
                                hasPremium = hasPremium,
                                isCompact = isCurrentTier,
                                onClickFree = {
                                    viewModel.claimReward(milestone.id, false, milestone.reward?.assetPack)
                                },
                                onClickPremium = {
                                    viewModel.claimReward(milestone.id, true, milestone.premiumReward?.assetPack)
                                },
                                modifier = Modifier.zIndex((progress.milestones!!.size - index) / 100f),
                                token = VirtualToken(progress.collectCurrency, 0)
                            )
                        }
                    }
                }

                val timeRemaining = viewModel.selectedProgress.value?.let { selected ->
                    try {
                        // The pattern expects a numeric zone offset such as +0000. A parse
                        // exception falls through to the catch, and the header label becomes null.
                        val endTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(selected.endTimestamp)
                        val now = Date()
                        if (endTime == null || endTime.before(now)) {
                            "Ended"
                        } else {
                            // Whole days first, then the remaining whole hours. Example:
                            // 90,000,000 ms gives 1 day (86,400,000) plus 1 hour from the
                            // remaining 3,600,000, shown as "1d 1h".
                            val diff = endTime.time - now.time
                            val days = diff / (24 * 60 * 60 * 1000)
                            val hours = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
                            when {
                                days > 0 -> "${days}d ${hours}h"
                                hours > 0 -> "${hours}h"
                                else -> "Less than 1h"
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                }

                // The season number is the milestone index plus one, and the same index is also
                // passed on as index.
                SeasonProgressHeader(
                    modifier = Modifier,
                    progress = progress,
                    isPremium = hasPremium,
                    seasonNumber = progress.currentMilestoneIndex + 1,
                    index = progress.currentMilestoneIndex,
                    label = timeRemaining,
                    activity = activity,
                    onAction = onDismiss,
                    onMilestoneClick = {
                        showPremiumPassShop(activity, viewModel)
                    }
                )
            }
        }

        // The button shows only while the current tier's row is off screen and progress has
        // loaded. It fades in and out over 300 ms.
        AnimatedVisibility(
            visible = !isCurrentMilestoneVisible.value && currentProgress != null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(32.dp),
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) {
            // Both callbacks scroll to the current tier with the same peek offset.
            // isAboveCurrentMilestone only decides which one the button offers.
            ScrollToCurrentTierButton(
                isAboveCurrentMilestone = isAboveCurrentMilestone.value,
                onScrollDown = {
                    scope.launch {
                        listState.animateScrollToItem(
                            currentTierIndex,
                            if (currentTierIndex > 0) peekOffsetPx else 0
                        )
                    }
                },
                onScrollUp = {
                    scope.launch {
                        listState.animateScrollToItem(
                            max(currentTierIndex, 0),
                            if (currentTierIndex > 0) peekOffsetPx else 0
                        )
                    }
                }
            )
        }
    }
}

/**
 * A row counts as visible if any part of it is laid out in the viewport. An empty layout returns
 * false.
 */
private fun isTierVisible(state: LazyListState, tier: Int): Boolean {
    val visibleItemsInfo = state.layoutInfo.visibleItemsInfo
    if (visibleItemsInfo.isEmpty()) return false
    return visibleItemsInfo.any { it.index == tier }
}

/**
 * Compares only the first visible index. Example: first visible 3 and tier 7 means the user is
 * above the tier. An empty layout returns false, so the direction is not guessed before layout.
 */
private fun isAboveTier(state: LazyListState, tier: Int): Boolean {
    if (state.layoutInfo.visibleItemsInfo.isEmpty()) return false

    val firstVisibleIndex = state.firstVisibleItemIndex
    return firstVisibleIndex < tier
}

/**
 * Does nothing outside HomeActivity.
 */
fun showPremiumPassShop(activity: FragmentActivity, viewModel: SeasonProgressViewModel) {
    if (activity is HomeActivity) {
        val fragment = ShopBottomSheetFragment.newInstance(
            arrayListOf<Any>(),
            activity,
            ShopBottomSheetFragment.Companion.Type.PREMIUM_PASS
        )
        // When the shop closes, progress is reloaded by the selected id. Nothing is reloaded if no
        // progress is selected.
        fragment.closeCallback = {
            if (viewModel.selectedProgress.value != null) {
                viewModel.loadRewardedProgress(viewModel.selectedProgress.value?.id ?: 0)
            }
        }
        // Shown through the activity's supportFragmentManager under the shop's TAG.
        fragment.show(activity.supportFragmentManager, ShopBottomSheetFragment.TAG)
    }
}

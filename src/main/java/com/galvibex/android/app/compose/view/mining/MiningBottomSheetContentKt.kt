/*
 * Builds the Compose content of a mining bottom sheet from a MiningViewModel and a Mining
 * snapshot. MiningBottomSheetContent observes the view model's loading, keyboard and mining
 * LiveData and hands them to MiningBottomSheetScaffold, which shows a LoadingView while loading
 * and otherwise runs the body inside its Box. The body stacks a scrollable column (top card, then
 * either the locked overlay or the bottom panel) and then the header bar as a sibling in the same
 * Box, so the bar is drawn over the column. MiningProgressSection and MiningRateRow render session
 * progress and rate or boost details from the same Mining object, and the callback is passed down
 * so children can route clicks.
 */
package com.galvibex.android.app.compose.view.mining

import android.content.pm.PackageManager
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetCallback
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragmentCreateCallback
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining
import kotlin.math.min

@Composable
fun MiningBottomSheetBody(
    mining: Mining,
    model: MiningViewModel,
    activity: FragmentActivity,
    isKeyboardVisible: Boolean,
    callback: MiningBottomSheetFragmentCreateCallback,
) {
    // Read once so the top card and the bottom panel receive the same state value within one
    // composition.
    val state = mining.state
    // Scroll position is kept across recompositions of this body.
    val scrollState = rememberScrollState()

    val ctx = LocalContext.current
    // Re-checked whenever the context changes
    val isNotificationGranted = remember(ctx) {
        // The permission is named by its string rather than a Manifest constant; the result is
        // cached by remember, so it reflects the permission as it was when this ctx was first
        // composed.
        ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") ==
            PackageManager.PERMISSION_GRANTED
    }

    // nestedScroll is applied before verticalScroll so the column's scroll deltas are offered to a
    // View-based nested-scrolling parent through the interop connection first.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MiningTopCard(
            mining = mining,
            model = model,
            miningState = state,
            callback = callback
        )

        // Exactly one of the two panels is shown: the locked overlay when code entry is required,
        // otherwise the regular bottom panel with the keyboard and permission flags.
        if (mining.isCodeEntryRequired) {
            lockedOverlayContent(callback = callback)
        }
        else {
            miningBottomPanel(
                mining = mining,
                model = model,
                state = state,
                isKeyboardVisible = isKeyboardVisible,
                isNotificationGranted = isNotificationGranted,
                callback = callback
            )
        }
    }

    // Composed after the Column inside the scaffold's BoxScope, so it sits on top of the scrolling
    // content, 16dp below the top edge, and does not scroll with it.
    MiningHeaderBar(
        activity = activity,
        callback = callback,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    )
}

@Composable
fun MiningBottomSheetContent(
    model: MiningViewModel,
    activity: FragmentActivity,
    callback: MiningBottomSheetFragmentCreateCallback,
    modifier: Modifier = Modifier,
) {
    // Loading starts as true, so the scaffold shows the LoadingView until the LiveData emits;
    // keyboard visibility starts as false.
    val isLoading by model.loading.observeAsState(true)
    val isKeyboardVisible by model.keyboardVisible.observeAsState(false)

    // The initial value comes from currentMining() so the body can render before the LiveData
    // emits; when the value is null and loading is false, the scaffold shows only its empty
    // gradient box.
    val miningLiveData = model.miningLiveData.observeAsState(initial = model.currentMining())

    MiningBottomSheetScaffold(
        isLoading = isLoading,
        modifier = modifier,
        content = {
            miningLiveData.value?.let { mining ->
                MiningBottomSheetBody(
                    mining = mining,
                    activity = activity,
                    model = model,
                    isKeyboardVisible = isKeyboardVisible,
                    callback = callback
                )
            }
        }
    )
}

@Composable
fun MiningBottomSheetScaffold(
    isLoading: Boolean,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {

    // Three colour stops at the top, middle and bottom of the sheet; the colours are resolved from
    // resources on each composition.
    val bgGradient = Brush.verticalGradient(
        0f to colorResource(com.galvibex.android.core.ui.R.color.main_bg_page_gradient_start),
        0.5f to colorResource(com.galvibex.android.core.ui.R.color.main_bg_page_gradient_center),
        1f to colorResource(com.galvibex.android.core.ui.R.color.main_bg_page_gradient_end)
    )

    // clip comes before background, so the gradient is cut to the 32dp rounded top corners while
    // the bottom corners stay square.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(brush = bgGradient),
    ) {
        // Loading and content are mutually exclusive, so content() is not composed at all while
        // isLoading is true.
        if (isLoading) LoadingView(modifier = Modifier.fillMaxSize()) else content()
    }
}

@Composable
fun MiningHeaderBar(
    activity: FragmentActivity,
    callback: MiningBottomSheetFragmentCreateCallback,
    modifier: Modifier
) {
    // Fixed 48dp strip; the close view is centred vertically in it and pushed to the end edge.
    Box(
        modifier = modifier.height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // remember(activity) keeps the same factory lambda for a given activity across
        // recompositions, and AndroidView calls the factory only when it creates its view.
        AndroidView(
            factory = remember(activity) { closeButtonFactory(activity) },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .wrapContentHeight()
        )
    }
}

@Composable
fun MiningInProgressError() {
    // Modifier order matters: the first padding is an outer 24dp side margin, then the rounded
    // background, then 16dp/8dp inner padding around the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                color = colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = com.galvibex.android.core.ui.R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The message is a literal string, not a resource, so it is not localised like the other
        // texts in this file.
        body3Text(
            text = "Mining in progress. Please wait.",
            color = colorResource(R.color.body_text_8)
        )
    }
}

@Composable
fun MiningProgressSection(
    mining: Mining,
    state: Mining.Companion.State,
    minedSoFar: Long,
) {
    // With no miningUser, capacity is 0, and the progress expression then returns 0 instead of
    // dividing by zero.
    val sessionCapacity = mining.miningUser?.currentSessionMicroToken ?: 0L
    // The running amount minedSoFar is added to the stored amount; e.g. capacity 1,000,000, stored
    // 900,000 and minedSoFar 200,000 give 1,100,000, so the clamped value is 1,000,000 and
    // progress is min(100, 110) = 100.
    val sessionMined = (mining.miningUser?.currentSessionMicroTokenMined ?: 0L) + minedSoFar
    val sessionMinedClamped = min(sessionCapacity, sessionMined)
    // Percentage of the session capacity already mined, capped at 100
    val progress =
        if (sessionCapacity > 0L) min(100, (sessionMined.toFloat() / sessionCapacity.toFloat() * 100).toInt()) else 0

    // An ended session replaces the heading with a warning icon and a capacity-reached caption;
    // both branches end with the same 8dp spacer before the bar row.
    if (state == Mining.Companion.State.MINING_SESSION_ENDED) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(com.galvibex.android.core.ui.R.drawable.ic_warning),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            caption1Text(
                text = stringResource(com.galvibex.android.core.ui.R.string.text_mining_capacity_reached),
                color = colorResource(R.color.body_text_12),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    } else {
        body3Text(
            text = stringResource(com.galvibex.android.core.ui.R.string.text_your_mining_capacity),
            color = colorResource(R.color.body_text_2),
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    // Unlike sessionCapacity, this falls back to the storage's basic capacity, so with no
    // miningUser the bar shows 0 while the right-hand label still shows the basic capacity.
    val storageCapacity =
        mining.miningUser?.currentSessionMicroToken ?: mining.storage.basicCapacityMicroToken

    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(com.galvibex.android.core.ui.R.drawable.ic_storage),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        caption1Text(
            text = VirtualToken.formatAmountShort(sessionMinedClamped, false, 2),
            color = colorResource(R.color.body_text_1),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The factory builds a horizontal-style ProgressBar once; update reruns on recomposition,
        // setting max to 100 before the progress so the 0–100 value computed above maps onto the
        // full bar width.
        AndroidView(
            factory = {
                return@AndroidView ProgressBar(it, null, android.R.attr.progressBarStyleHorizontal)
            },
            modifier = Modifier.width(178.dp).height(8.dp),
            update = {
                it.max = 100
                it.setProgress(progress)
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        caption1Text(
            text = VirtualToken.formatAmountShort(storageCapacity, withZeroesOnTheRight = true, 2),
            color = colorResource(R.color.body_text_1),
        )
    }
}

@Composable
fun MiningRateRow(
    mining: Mining,
    callback: MiningBottomSheetCallback?,
) {
    // The upgrade type decides both where a tap on the rate goes and which counter is shown after
    // the divider.
    val isFriendsBoosts =
        mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.FRIENDS

    val activeBooster = mining.activeBooster

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only this inner Row is clickable, so taps on the counters and booster chip do nothing;
        // with a null callback the tap is ignored.
        Row(
            modifier = Modifier.clickable {
                if (isFriendsBoosts) {
                    callback?.openFriendsBoosts()
                } else {
                    callback?.openSpeedBoosts()
                }
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the effective speed per hour, followed by the currency icon and a "/h" suffix.
            caption1Text(
                text = VirtualToken.formatAmountShort(mining.effectiveSpeedMicroToken, false, 6),
                color = colorResource(R.color.body_text_1),
            )
            Spacer(modifier = Modifier.width(4.dp))
            currencyIcon(mining = mining, size = 16)
            Spacer(modifier = Modifier.width(2.dp))
            caption1Text(text = "/h", color = colorResource(R.color.body_text_2))
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(com.galvibex.android.core.ui.R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        dividerVertical()
        Spacer(modifier = Modifier.width(8.dp))
        // Friends mode: the icon is green when at least one friend is an active miner, red
        // otherwise.
        if (isFriendsBoosts) {
            val activeMiners = mining.miningUser?.activeMinersCount ?: 0
            val totalFriends = mining.miningUser?.friendsCount ?: 0
            Image(
                painter = painterResource(
                    if (activeMiners > 0)
                        com.galvibex.android.core.ui.R.drawable.ic_green_circles
                    else
                        com.galvibex.android.core.ui.R.drawable.ic_red_circles,
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            caption1Text(
                text = activeMiners.toString(),
                color = colorResource(R.color.body_text_1),
            )
            // The total is appended only when someone is active; e.g. 3 of 10 reads "3/10", but 0
            // of 10 reads just "0".
            if (activeMiners > 0) {
                caption1Text(
                    text = "/$totalFriends",
                    color = colorResource(R.color.body_text_2),
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(com.galvibex.android.core.ui.R.drawable.ic_user),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        } else {
            // Speed mode always shows both parts, e.g. "2/5", with a missing miningUser counted as
            // 0.
            val countOfSpeedBoosts = mining.miningUser?.countOfSpeedImprovements ?: 0
            val speedBoostsCap = mining.speed.capCount
            caption1Text(
                text = countOfSpeedBoosts.toString(),
                color = colorResource(R.color.body_text_1),
            )
            caption1Text(
                text = "/$speedBoostsCap",
                color = colorResource(R.color.body_text_2),
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(com.galvibex.android.core.ui.R.drawable.ic_upgrade),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
        // The booster chip appears only while a booster object is present, showing its multiplier
        // with a × sign and the time left until endTimestamp.
        if (activeBooster != null) {
            Spacer(modifier = Modifier.width(8.dp))
            dividerVertical()
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(com.galvibex.android.core.ui.R.drawable.ic_boost),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(2.dp))
            caption1Text(
                text = "${activeBooster.multiplier}×",
                color = colorResource(R.color.body_text_1),
            )
            Spacer(modifier = Modifier.width(2.dp))
            Box(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.body_bg_4),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                caption1Text(
                    text = DateUtils.getRemainingText(activeBooster.endTimestamp, false),
                    color = colorResource(R.color.body_text_1),
                )
            }
        }
    }
}

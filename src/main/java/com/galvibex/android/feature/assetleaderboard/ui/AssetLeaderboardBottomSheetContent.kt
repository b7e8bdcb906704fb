/*
 * Builds the Compose content of an asset leaderboard bottom sheet: a header with the cover image
 * and countdown, an optional sponsor row, and the rankings list, with a "how it works" mode laid
 * over them. The view-model overload turns LiveData into state and hands it to the stateless
 * overload, which does all the drawing. In that overload, one flag, showHowItWorks, drives several
 * things in order: it locks scrolling, scrolls to the top, and after a delay turns on a second
 * flag that shows the tooltips. It also shows a tap-to-close scrim and swaps the help icon. A
 * separate one-time effect calls onDismiss when the leaderboard's end time passes.
 */
package com.galvibex.android.feature.assetleaderboard.ui

import com.galvibex.android.core.ui.theme.getTextHeadline4
import androidx.compose.foundation.layout.fillMaxHeight
import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.CountdownTimer
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.getHomeCtaSecondaryColors
import com.galvibex.android.core.ui.theme.getTextCaption2
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

/**
 * Collects the view model's loading and rankings LiveData as Compose state and passes them, with
 * the callbacks, to the stateless overload; onClose is not forwarded.
 */
@Composable
fun AssetLeaderboardBottomSheetContent(
    leaderboard: AssetLeaderboard,
    model: AssetLeaderboardViewModel,
    onClose: () -> Unit,
    onRankingClick: () -> Unit,
    onDismiss: () -> Unit,
    onHowItWorksClick: (Boolean) -> Unit,
    viewFactory: (Context.() -> View)?,
    viewUpdate: (View, Boolean) -> Unit
) {
    // The initial value true makes the sheet show the spinner until loadingState first emits.
    val loading by model.loadingState.observeAsState(true)
    // Starts from an empty list, so the rankings are empty until leaderboardsLiveData emits.
    val rankings by model.leaderboardsLiveData.observeAsState(arrayListOf())
    AssetLeaderboardBottomSheetContent(
        leaderboard,
        loading,
        rankings,
        onRankingClick,
        onDismiss,
        onHowItWorksClick,
        viewFactory,
        viewUpdate
    )
}

/**
 * Stateless version that receives loading state and rankings directly, so it can be driven without
 * a view model.
 */
@Composable
fun AssetLeaderboardBottomSheetContent(
    leaderboard: AssetLeaderboard,
    isLoading: Boolean,
    rankings: ArrayList<AssetLeaderboardRanking>,
    onRankingClick: () -> Unit,
    onDismiss: () -> Unit,
    onHowItWorksClick: (Boolean) -> Unit,
    viewFactory: (Context.() -> View)?,
    viewUpdate: (View, Boolean) -> Unit
) {
    // Recomputed on every recomposition, so the countdown and tooltips get a fresh value each
    // time, while the dismiss effect below keeps the value from the first composition.
    val timeLeftMillis = DateUtils.diffFromNowMillis(leaderboard.endTimestamp)
    val ctx = LocalContext.current
    // Read from Utility.isSelected() only on the first composition; after that it changes only
    // through the rankings callback below.
    val selected = remember { mutableStateOf(Utility.isSelected()) }
    val showHowItWorks = remember { mutableStateOf(false) }
    val showTooltips = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val scrollState = rememberScrollState()

    // Scroll back to the top before the tooltips are shown
    LaunchedEffect(showHowItWorks.value) {
        if (showHowItWorks.value) {
            // Brings the header back into view first, because the tooltips are drawn over the top
            // of the content.
            scrollState.animateScrollTo(0)
            delay(500)
            showTooltips.value = true
        } else {
            showTooltips.value = false
        }
    }

    // Dismiss once the leaderboard has ended
    LaunchedEffect(Unit) {
        // Runs once, because its key is Unit. If the remaining time is zero or negative, nothing
        // is scheduled. Otherwise, for example with 90 000 ms left, it waits 90 seconds and then
        // calls onDismiss, unless the sheet leaves composition first and the effect is cancelled.
        if (timeLeftMillis > 0L) {
            delay(timeLeftMillis)
            onDismiss()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(getBottomSheetGradientColors()),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, the whole sheet, including the help icon and overlays, is replaced by a
        // centred spinner on the body background.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.body_bg_1)),
                contentAlignment = Alignment.Center
            ) {
                LoadingView()
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Leaves 48 dp at the top, because the help-icon Box later in this Box is drawn
                // over this area rather than beside it.
                Spacer(modifier = Modifier.height(48.dp))

                // weight(1f) gives this column all the height left under the spacer. Scrolling is
                // turned off while showHowItWorks is true, so the content stays at the top where
                // the effect scrolled it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState, !showHowItWorks.value),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fixed 185 dp header. Its children stack in order: cover image, premium badge
                    // at the top start, flag pushed below centre by 40 dp of top padding, and the
                    // countdown at the bottom centre.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(185.dp)
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp,
                                bottom = 0.dp
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(leaderboard.coverImage),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(16.dp)),
                            contentScale = ContentScale.Crop
                        )
                        // The premium badge appears only for premium leaderboards.
                        if (leaderboard.premium) {
                            CardContainer(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .height(24.dp)
                                    .wrapContentWidth(),
                                colors = getHomeCtaSecondaryColors()
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxHeight(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.premium_icon),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                    Text(
                                        text = stringResource(R.string.text_premium),
                                        color = colorResource(R.color.body_text_1),
                                        style = getTextHeadline4()
                                    )
                                }
                            }
                        }
                        Image(
                            painter = painterResource(id = R.drawable.img_leaderboard_flag),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = 40.dp)
                                .size(80.dp)
                        )
                        // Gets the remaining time from the current composition, not from the value
                        // the dismiss effect captured.
                        CountdownTimer(
                            timeLeftMillis,
                            TimerType.RED,
                            stringResource(R.string.text_ends_in),
                            modifier = Modifier.align(Alignment.BottomCenter).padding(start = 6.dp, end = 8.dp, bottom = 12.dp, top = 4.dp)
                        )
                    }
                    // The sponsor row is composed only when partner is non-null; its name and logo
                    // come from that partner.
                    leaderboard.partner?.let {
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 8.dp)
                                .bounceClick {
                                    DateUtils.getEndsInText(
                                        ctx,
                                        leaderboard.endTimestamp
                                    )
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = stringResource(R.string.text_sponsored_by),
                                color = colorResource(id = R.color.main_text_primary),
                                style = getTextCaption2()
                            )
                            Image(
                                painter = rememberAsyncImagePainter(it.imageUrl),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 2.dp)
                                    .size(24.dp)
                            )
                            Text(
                                modifier = Modifier.padding(start = 2.dp),
                                text = it.name,
                                color = colorResource(id = R.color.main_text_primary),
                                style = getTextCaption2()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Keying on selected throws away and rebuilds the rankings subtree each time
                    // the value flips, so any state remembered inside AssetLeaderboardRankings is
                    // reset.
                    key(selected.value) {
                        // The trailing callback flips selected and reports the new value. For
                        // example, false becomes true and onHowItWorksClick(true) is called, and
                        // the key above then rebuilds the rankings.
                        AssetLeaderboardRankings(leaderboard, rankings, onRankingClick) {
                            selected.value = !selected.value
                            onHowItWorksClick(selected.value)
                        }
                    }
                    Spacer(modifier = Modifier.height(93.dp))
                }
            }

            // A full-size transparent layer at zIndex 5. It sits above the scrolling content but
            // below the top bar and tooltips at zIndex 10, so a tap anywhere else closes the help
            // mode.
            AnimatedVisibility(
                visible = showHowItWorks.value,
                modifier = Modifier.zIndex(5f),
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                // indication = null removes the ripple. Setting showHowItWorks to false also makes
                // the effect above hide the tooltips right away.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            showHowItWorks.value = false
                        }
                )
            }
            // Top bar at zIndex 10, so the help icon and optional native view stay above the scrim
            // and can still be tapped.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 16.dp)
                    .zIndex(10f),
                contentAlignment = Alignment.TopStart
            ) {
                // The native view is built once by the factory. The update lambda reads
                // showHowItWorks, so viewUpdate runs again with the new value whenever that flag
                // changes.
                if (viewFactory != null) {
                    AndroidView(
                        factory = { viewFactory(it) },
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterEnd)
                            .padding(end = 24.dp),
                        update = { view -> viewUpdate(view, showHowItWorks.value) }
                    )
                }
                // The icon shows a different drawable while help mode is on. Its click only sets
                // the flag to true; the scrim turns it off.
                Image(
                    painter = painterResource(
                        if (showHowItWorks.value) R.drawable.img_question_mark_green else R.drawable.img_question_mark_new
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 0.dp, bottom = 8.dp)
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .bounceClick { showHowItWorks.value = true }
                )
            }
            // Requires both flags, so the tooltips fade in only after the scroll and the 500 ms
            // wait. They fade out as soon as either flag clears. They are placed after the top bar
            // at the same zIndex, so they draw above it.
            AnimatedVisibility(
                visible = showHowItWorks.value && showTooltips.value,
                modifier = Modifier.zIndex(10f),
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                // Receives the current timeLeftMillis and selected value, and the same
                // onHowItWorksClick callback used by the rankings.
                AssetLeaderboardTooltips(
                    leaderboard,
                    timeLeftMillis,
                    selected.value,
                    onHowItWorksClick
                )
            }
        }
    }
}

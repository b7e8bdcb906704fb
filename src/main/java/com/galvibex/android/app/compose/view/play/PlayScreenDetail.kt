/*
 * Renders the play screen's detail view from several state flows and sends taps and a delayed
 * pulse signal back to the caller. PlayScreenDetail collects the flows and schedules the pulse
 * callback. It builds bar parameters from the view model and passes everything to
 * PlayScreenDetailContent. That function lays out the ticket multiplier header and a rounded panel
 * holding the side icon views, an "all your games" row and the MiningPlayButtonBar, and it covers
 * the screen with an Android view while loading. Level, piggy bank settings and ticket count are
 * read straight from the model rather than from a flow, so they refresh only when a flow emission
 * or a new caller argument recomposes this function.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.n_2
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.view.play.LeftIconsView
import com.galvibex.android.app.view.play.RightIconsView
import com.galvibex.android.app.view.play.TicketMultiplierViewContent
import com.galvibex.android.app.viewModel.PlayPrizesDetailViewModel
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.utils.RemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Collecting each flow with collectAsState means a new emission on any of them recomposes this
 * function; bottomBarFlow is not collected here and goes down to the bar as it is.
 */
@Composable
fun PlayScreenDetail(
    model: PlayPrizesDetailViewModel,
    activity: HomeActivity,
    loadingFlow: StateFlow<Boolean>,
    levelFlow: StateFlow<Number>,
    gameFlow: StateFlow<NewGame?>,
    prizeListFlow: StateFlow<List<*>>,
    bottomBarFlow: StateFlow<*>,
    timeFlow: StateFlow<Number>,
    onPlay: () -> Unit,
    onPulseStarted: () -> Unit,
    onScreenTap: () -> Unit,
    onBottomClick: () -> Unit
) {
    val isLoading by loadingFlow.collectAsState()
    val level = levelFlow.collectAsState().value
    val game = gameFlow.collectAsState().value
    val prizeList = prizeListFlow.collectAsState().value
    val time = timeFlow.collectAsState().value
    // The time is turned into a Long so it can key the effect below, and toLong truncates: a
    // Double of 12.7 and one of 12.2 both give 12 and leave the running effect alone.
    val timeLong = time.toLong()
    // The effect restarts whenever timeLong or isLoading changes, which cancels any pending delay.
    // onPulseStarted runs only once loading is false and neither key has changed for a full five
    // seconds. A key change within that window starts the wait over.
    LaunchedEffect(timeLong, isLoading) {
        if (!isLoading) {
            delay(timeMillis = 5000L)
            onPulseStarted()
        }
    }
    // Params are rebuilt only when the integer level changes, so if other model fields change at
    // the same level, the values from the last build stay in use.
    val barParams = remember(level.toInt()) {
        PlayBarParams.fromViewModel(model)
    }
    // Level, settings and ticket count are read from the model at this recomposition and not from
    // the collected flows.
    PlayScreenDetailContent(
        isLoading = isLoading,
        game = game,
        list = prizeList,
        flow = bottomBarFlow,
        level = model.level,
        settings = model.piggyBankSettings,
        ticketCount = model.ticketCount,
        params = barParams,
        activity = activity,
        onPlay = onPlay,
        onScreenTap = onScreenTap,
        onBottomClick = onBottomClick
    )
}

/**
 * Holds layout only: all state arrives as parameters and every interaction is forwarded through
 * the given callbacks or the handler objects built from them.
 */
@Composable
fun PlayScreenDetailContent(
    isLoading: Boolean,
    game: NewGame?,
    list: List<*>,
    flow: StateFlow<*>,
    level: Level,
    settings: PiggyBankSettings,
    ticketCount: Int,
    params: PlayBarParams,
    activity: HomeActivity,
    onPlay: () -> Unit,
    onScreenTap: () -> Unit,
    onBottomClick: () -> Unit
) {
    // Keyed on onScreenTap: passing a new lambda builds a new filter, while the same lambda keeps
    // one instance across recompositions.
    val touchFilter = remember(onScreenTap) {
        PlayScreenDetailHandler(onScreenTap, 1)
    }
    Box(
        modifier = Modifier.fillMaxSize().pointerInteropFilter(onTouchEvent = touchFilter)
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(top = 100.dp)) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp)
            ) {
                TicketMultiplierViewContent(
                    level = level,
                    activity = activity
                )
            }
            // A weight of 1 makes this panel take all the height left below the padded multiplier
            // header.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .weight(weight = 1.0f)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(color = 0xE3EDFF),
                                Color(color = 0xFFE3EDFF)
                            )
                        ),
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
            ) {
                // Remembered without keys, so the remote value is read once while this box stays
                // in composition and later config changes go unseen until it is recreated. The
                // default of 0 keeps the Android view below hidden.
                val version = remember {
                    RemoteConfig.getIntValue("app_show_playscreen_design_version_on_android", 0)
                }
                // Both conditions must hold: a zero config value or a null game leaves the panel
                // without this scrolling view.
                if (version != 0 && game != null) {
                    Box(
                        modifier = Modifier.align(alignment = Alignment.BottomCenter).verticalScroll(
                            state = rememberScrollState()
                        )
                    ) {
                        // The factory is remembered once. The update object is rebuilt only when
                        // game changes, so a new game supplies a new update to the Android view.
                        AndroidView(
                            factory = remember { n_2(22) },
                            modifier = Modifier.width(204.dp).padding(
                                top = 80.dp,
                                bottom = 180.dp
                            ),
                            update = remember(game) {
                                PlayScreenDetailHandler(game, 2)
                            }
                        )
                    }
                }
                // This base modifier places the row 32dp above the panel's bottom, inset 24dp on
                // each side and 40dp tall. The 8f and the colour are passed along with it.
                val backgroundModifier = com.applovin.shadow.okio.a_2.f(
                    8.0f,
                    Modifier.align(alignment = Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                        .height(40.dp),
                    Color(color = 4292076543L)
                )
                // This shadows the onBottomClick parameter. The wrapper is kept until a different
                // callback arrives.
                val onBottomClick = remember(onBottomClick) {
                    PlayScreenCallbackWrapper(3, onBottomClick)
                }
                Row(
                    modifier = backgroundModifier.bounceClick(onBottomClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both texts carry a weight of 1, with this one end-aligned and the other
                    // start-aligned, so they meet at the arrow in the middle and each is cut with
                    // an ellipsis on a single line.
                    Text(
                        text = stringResource(id = R.string.text_all_your),
                        modifier = Modifier.weight(weight = 1.0f),
                        color = colorResource(id = R.color.body_text_1),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = getTextCaption1()
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_down_icon),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 8.dp)
                            .size(24.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.text_games_small),
                        modifier = Modifier.weight(weight = 1.0f),
                        color = colorResource(id = R.color.body_text_1),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = getTextCaption1()
                    )
                }
                // Pinned to the panel's top-left corner, 16dp from the side and 6dp from the top.
                Box(
                    modifier = Modifier.align(alignment = Alignment.TopStart)
                        .padding(start = 16.dp, top = 6.dp)
                ) {
                    LeftIconsView(activity = activity)
                }
                // Mirrors the left icons at the top-right corner and also receives the settings,
                // ticket count and prize list.
                Box(
                    modifier = Modifier.align(alignment = Alignment.TopEnd)
                        .padding(top = 6.dp, end = 16.dp)
                ) {
                    RightIconsView(
                        activity = activity,
                        settings = settings,
                        ticketCount = ticketCount,
                        list = list
                    )
                }
                // The bottom row runs from 32dp to 72dp above the panel's bottom. An 88dp bottom
                // padding therefore places the button bar 16dp above it.
                Box(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter)
                        .padding(bottom = 88.dp)
                ) {
                    // All three bar handlers share onScreenTap and activity and differ only in the
                    // integer 0, 1 or 2. Each is rebuilt when either key changes.
                    val onLeaderboardTap = remember(onScreenTap, activity) {
                        PlayBarActionHandler(onScreenTap, activity, 0)
                    }
                    val onEarnTap = remember(onScreenTap, activity) {
                        PlayBarActionHandler(onScreenTap, activity, 1)
                    }
                    val onStreakTap = remember(onScreenTap, activity) {
                        PlayBarActionHandler(onScreenTap, activity, 2)
                    }
                    // Mine mode, My Time state, the mining-enabled level and the My Time tap are
                    // fixed here, while every unlock and enablement value comes from the
                    // remembered params.
                    MiningPlayButtonBar(
                        onMine = false,
                        onPlay = onPlay,
                        onLeaderboardTap = onLeaderboardTap,
                        onEarnTap = onEarnTap,
                        onStreakTap = onStreakTap,
                        flow = flow,
                        currentLevel = params.currentLevel,
                        streak = params.streak,
                        isWeeklyDrawUnlocked = params.isWeeklyDrawUnlocked,
                        isMyTimeOnline = false,
                        isMiningEnabledForUser = params.isMiningEnabled,
                        levelWhenMiningEnabled = 0,
                        miningUnlockLevel = params.miningUnlockLevel,
                        earnUnlockLevel = params.earnUnlockLevel,
                        isAssetLeaderboardEnabled = params.isAssetLeaderboardEnabled,
                        assetLeaderboardUnlockLevel = params.assetLeaderboardUnlockLevel,
                        onMyTimeTap = null
                    )
                }
            }
        }
        // Declared last in the outer Box, so while loading this full-size view is drawn over all
        // the content above.
        if (isLoading) {
            AndroidView(
                factory = remember { n_2(23) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

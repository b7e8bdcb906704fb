package com.galvibex.android.app.compose.view.signpost

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.app.compose.view.common.timerComponent
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Full-screen onboarding signpost whose illustration, button labels and timer are chosen by type.
 * currentChestProgress only feeds the title, while maxChestProgress and mrcProgress feed the
 * progress bars. The flow defaults emit only null, so the DRAW and LEADERBOARD timers stay hidden
 * unless the caller passes a flow that delivers a value.
 */
@Composable
fun SignPostDialog(
    type: HomeActivity.SignPostType,
    callback: Callback?,
    currentChestProgress: Int = 3,
    maxChestProgress: Int = 3,
    mrcProgress: Int = 5,
    isClaimableLevelReward: Boolean = false,
    game: NewGame? = null,
    drawFlow: StateFlow<Draw?> = MutableStateFlow(null),
    leaderboardFlow: StateFlow<AssetLeaderboard?> = MutableStateFlow(null)
) {
    // Consumes clicks behind the dialog
    Box(modifier = Modifier
        .fillMaxSize()
        .clickable(onClick = {}))
    // Children are stacked in declaration order, so the background, dim layer, close button,
    // title, content and CTAs draw bottom to top. The empty-click Box above sits under all of them
    // and only takes touches they don't handle.
    Box(modifier = Modifier.fillMaxSize()) {
        //Background
        Image(
            painter = painterResource(id = R.drawable.loading_screen_no_logo),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // Drawn after the background image so the 80% black layer darkens it rather than being
        // hidden by it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.black_80_percent))
        )

        //Close
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 52.dp, end = 20.dp)
            .clickable(onClick = { callback?.onClose() })
        ) {
            // The 8dp padding sits inside the clickable Box, so the close touch target is the icon
            // plus 8dp on every side.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.icon_1)),
                contentDescription = null
            )
        }

        //Title
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp)
                .wrapContentSize(),
            text = getTitle(type, currentChestProgress),
            style = getTextDisplay2Gold(),
        )

        //Content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .offset(y = (-20).dp)
        ) {
            //Background
            if (type != HomeActivity.SignPostType.DRAW &&
                type != HomeActivity.SignPostType.LEADERBOARD &&
                type != HomeActivity.SignPostType.DAILY_REWARD &&
                type != HomeActivity.SignPostType.CARDS &&
                type != HomeActivity.SignPostType.MINING
            ) {
                // Drawn first inside the content Box so the per-type illustration lands on top of
                // it. The excluded types lay out their own content and get no sun backdrop.
                Image(
                    painter = painterResource(id = R.drawable.img_sun_signpost),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                )
            }

            // Each branch places its own content. Top paddings differ per type (20, 48 or 60dp) to
            // clear the title, which is pinned 80dp from the top.
            when (type) {
                HomeActivity.SignPostType.WOF -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_wof_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // CARDS is in the exclusion list above, so this column renders without the sun
                // image.
                HomeActivity.SignPostType.CARDS ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (TextUtils.isEmpty(null)) {
                            Image(
                                contentDescription = "",
                                contentScale = ContentScale.Crop,
                                painter = painterResource(id = R.drawable.img_chest_closed),
                                modifier = Modifier
                                    .size(104.dp)
                                    .align(Alignment.CenterHorizontally),
                            )
                        } else {
                            Image(
                                contentDescription = "",
                                contentScale = ContentScale.Crop,
                                painter = rememberAsyncImagePainter(null),
                                modifier = Modifier
                                    .size(104.dp)
                                    .align(Alignment.CenterHorizontally),
                            )
                        }

                        // Only maxChestProgress and mrcProgress reach the bar.
                        // currentChestProgress affects nothing here beyond the title text.
                        customProgressBar(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 50.dp),
                            maxChestProgress, mrcProgress
                        )

                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 12.dp)
                                .wrapContentSize(),
                            color = colorResource(id = R.color.body_text_6),
                            style = getTextHeadline3(),
                            text = stringResource(id = R.string.text_missions)
                        )
                    }
                HomeActivity.SignPostType.LOTTO -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_lotto_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                HomeActivity.SignPostType.PIGGY_BANK -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_piggy_bank_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                HomeActivity.SignPostType.DRAW -> {
                    // collectAsState recomposes this branch whenever drawFlow emits, and the
                    // content receives null until a Draw arrives.
                    val draw = drawFlow.collectAsState()
                    luckyDrawOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 60.dp),
                        draw = draw.value
                    )
                }
                HomeActivity.SignPostType.DAILY_REWARD -> {
                    dailyRewardOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 60.dp)
                    )
                }
                HomeActivity.SignPostType.RAFFLE -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_raffle_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                HomeActivity.SignPostType.MINING -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_mining_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                HomeActivity.SignPostType.LEADERBOARD -> {
                    // Same pattern as DRAW: the content is recomposed on each leaderboard emission
                    // and gets null before the first value.
                    val leaderboards = leaderboardFlow.collectAsState()
                    leaderboardOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 48.dp),
                        leaderboard = leaderboards.value
                    )
                }
                // Shares cardsOnboardingContent with STANDALONE_GAME_OVER. The type is passed
                // through so the content can vary, and only the top padding differs (60dp vs
                // 48dp).
                HomeActivity.SignPostType.MINI_MISSION_NEW_GAME -> {
                    cardsOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 60.dp),
                        type = type
                    )
                }
                HomeActivity.SignPostType.STANDALONE_GAME_OVER -> {
                    cardsOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 48.dp),
                        type = type
                    )
                }
                // game is forwarded as given and is null unless the caller supplied one.
                HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_2 -> {
                    gameMissionWidget(
                        game,
                        Modifier.align(Alignment.Center),
                        false
                    )
                }
                HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_3 ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (TextUtils.isEmpty(null)) {
                            Image(
                                contentDescription = "",
                                contentScale = ContentScale.Crop,
                                painter = painterResource(id = R.drawable.img_chest_closed),
                                modifier = Modifier
                                    .padding(top = 122.dp)
                                    .size(104.dp)
                                    .align(Alignment.CenterHorizontally),
                            )
                        } else {
                            Image(
                                contentDescription = "",
                                contentScale = ContentScale.Crop,
                                painter = rememberAsyncImagePainter(null),
                                modifier = Modifier
                                    .padding(top = 122.dp)
                                    .size(104.dp)
                                    .align(Alignment.CenterHorizontally),
                            )
                        }

                        // The 122dp top padding on the chest image pushes this bar lower than in
                        // the CARDS layout, which also uses 50dp above its bar.
                        customProgressBar(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 50.dp),
                            maxChestProgress, mrcProgress, false
                        )
                    }
            }
        }

        //Timer + Main CTA
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //Timer
            if (type == HomeActivity.SignPostType.DRAW) {
                // A separate collection of drawFlow from the content area, so the timer appears on
                // the first non-null Draw. The !! below is guarded by this null check.
                val draw = drawFlow.collectAsState()
                if (draw.value != null) {
                    timerComponent(
                        time = DateUtils.parseTimestamp(draw.value!!.endTimestamp),
                        timerType = TimerType.RED,
                        label = stringResource(id = R.string.text_ends_in),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                // Kept outside the null check so the 24dp gap, and therefore the button position,
                // is the same before and after the draw loads.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Same timer rule as DRAW, but reading endTimestamp from the leaderboard.
            if (type == HomeActivity.SignPostType.LEADERBOARD) {
                val leaderboards = leaderboardFlow.collectAsState()
                if (leaderboards.value != null) {
                    timerComponent(
                        time = DateUtils.parseTimestamp(leaderboards.value!!.endTimestamp),
                        timerType = TimerType.RED,
                        label = stringResource(id = R.string.text_ends_in),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Primary action button
            val mainCtaText: String =
                when (type) {
                    // As an expression this when must cover every SignPostType, so a new enum
                    // constant won't compile until it gets a label here.
                    HomeActivity.SignPostType.WOF -> stringResource(id = R.string.button_spin_to_win)
                    HomeActivity.SignPostType.PIGGY_BANK -> stringResource(id = R.string.text_show)
                    HomeActivity.SignPostType.LOTTO -> stringResource(id = R.string.text_enter)
                    HomeActivity.SignPostType.CARDS -> stringResource(id = R.string.text_play_next_mission)
                    HomeActivity.SignPostType.DRAW -> stringResource(id = R.string.text_open)
                    HomeActivity.SignPostType.DAILY_REWARD -> stringResource(id = R.string.text_open)
                    HomeActivity.SignPostType.RAFFLE -> stringResource(id = R.string.text_enter)
                    HomeActivity.SignPostType.MINING -> stringResource(id = R.string.text_check)
                    HomeActivity.SignPostType.LEADERBOARD -> stringResource(id = R.string.text_open)
                    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME -> stringResource(id = R.string.text_open)
                    HomeActivity.SignPostType.STANDALONE_GAME_OVER -> stringResource(id = R.string.text_open)
                    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_2 -> stringResource(id = R.string.text_play_new_game)
                    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_3 -> stringResource(id = R.string.text_try_again)
                }
            // The callback receives the type and game so one handler can route every signpost.
            // game is null unless the caller supplied one.
            Button(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = mainCtaText,
                type = ButtonView.Type.GREEN,
                onClick = { callback?.onMainCtaClick(type, game) }
            )

            //Secondary action button
            Spacer(modifier = Modifier.height(16.dp))
            // Only these two types get a secondary action. Every other type ends with just the
            // 16dp spacer under the main button.
            if (type == HomeActivity.SignPostType.MINI_MISSION_NEW_GAME ||
                type == HomeActivity.SignPostType.STANDALONE_GAME_OVER
            ) {
                // A full-width 56dp row serves as the touch target, so the label need not be
                // tapped exactly.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clickable(
                            onClick = { callback?.onSecondaryCtaClick(type, game) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    val secondaryText = when (type) {
                        HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_3 -> {
                            if (PrefsUtils.isWheelOfFortuneEnabled()) stringResource(id = R.string.button_spin_to_win)
                            else stringResource(id = R.string.text_back_home)
                        }
                        HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_2 -> {
                            stringResource(id = R.string.text_change_game)
                        }
                        HomeActivity.SignPostType.CARDS -> {
                            stringResource(id = R.string.text_back_home)
                        }
                        else -> {
                            // This box is built only for MINI_MISSION_NEW_GAME and
                            // STANDALONE_GAME_OVER, and for those the label is chosen by
                            // isClaimableLevelReward alone.
                            stringResource(id = if (isClaimableLevelReward) R.string.text_claim_level_reward else R.string.button_continue_playing)
                        }
                    }
                    // Locale.ROOT keeps the uppercasing independent of the device locale, e.g. a
                    // Turkish locale would otherwise turn "i" into a dotted capital.
                    Text(
                        text = secondaryText.uppercase(Locale.ROOT),
                        color = colorResource(id = R.color.cta_text_5),
                        textAlign = TextAlign.Center,
                        style = getTextButton1(),
                    )
                }
            }
        }
    }
}

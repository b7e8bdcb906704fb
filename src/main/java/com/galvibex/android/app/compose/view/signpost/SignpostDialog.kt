/*
 * Draws the full-screen signpost dialog that announces a newly unlocked feature or mission step,
 * along with the onboarding panels, progress bars and game card it shows inside. SignpostDialog
 * builds every visible part from one SignPostType: the title through getTitle, a centre block
 * chosen by a when over the type, an optional timer fed by the draw or leaderboard StateFlow, and
 * the button labels. The close icon reports back through Callback, and the two buttons through
 * SignPostActionHandler. No state lives here beyond what Compose remembers per composition. The
 * onboarding panels reveal their pieces on fixed delays, using fadeInAfter or the same pattern
 * written inline. The two progress bars animate their fill from remembered float state.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline2
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.ui.activity.HomeActivity
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Card
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import androidx.annotation.ColorRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.snap
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ColorFilter
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.core.model.MiniMissions
import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.layout.ContentScale
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.app.compose.view.common.TimerComponent
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Mission progress bar that animates its fill up to the given progress and
// shows the current and the total count.
@Composable
fun CustomProgressBar(
    modifier: Modifier,
    progress: Int,
    total: Int,
    inclusive: Boolean = true
) {
    // Becomes false once the count reaches progress. The effect below is keyed on this flag, so
    // flipping it cancels the counting coroutine and relaunches one whose loop exits at once.
    val enable = remember { mutableStateOf(true) }
    // Starts one unit below progress when inclusive is true, so the last step is counted up on
    // screen. With inclusive false it starts at progress and nothing moves. Example: progress 3
    // gives a start of 2.0, which reaches 3.0 after 34 ticks of 0.03.
    val currentProgress = remember { mutableFloatStateOf(progress - if (inclusive) 1.0f else 0.0f) }
    // Recomputed on every recomposition the counter causes. Example with total 5: a value of 2.0
    // gives 40 and a value of 3.0 gives 60.
    val percent = currentProgress.floatValue / total * 100
    // Adds 0.03 every 10 ms, about 3 units a second, so counting one step takes at least about 340
    // ms. Each write recomposes the bar, which is how the stop test below gets evaluated.
    LaunchedEffect(enable.value) {
        while (enable.value) {
            currentProgress.floatValue += 0.03f
            delay(10)
        }
    }
    // The stop test runs during composition, not inside the loop, so the value can pass progress
    // by part of a tick, for example 3.02. With inclusive false it trips on the first composition,
    // before the loop's first check, so the loop never adds anything.
    if (currentProgress.floatValue >= progress) {
        enable.value = false
    }
    // Outer pill, 271 by 48 dp, with a 4 dp gradient border. The gradient offsets are in pixels,
    // so on denser screens the gradient spans only the top 48 px and the rest keeps the end
    // colour.
    Box(
        modifier = modifier
            .width(271.dp)
            .height(48.dp)
            .border(
                4.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(id = R.color.gamee_gold),
                        colorResource(id = R.color.system_orange)
                    ),
                    start = Offset(0f,0f),
                    end = Offset(0f,48f)
                ),
                shape = RoundedCornerShape(100.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Track inside the border, inset 4 dp on every side.
        Box(
            modifier = Modifier.fillMaxSize().padding(4.dp).background(colorResource(id = R.color.tr_bg_8), RoundedCornerShape((100f).dp))
        )
        // A second ring, inset only at the top, that adds a 2 dp edge over the track. It is drawn
        // before the Row, so the fill paints over it wherever they overlap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 4.dp)

                .border(
                    2.dp,
                    color = colorResource(id = R.color.tr_bg_8),
                    shape = RoundedCornerShape(100.dp)
                )
        )

        // Two weighted children share the width: the fill box and an empty box for the rest. With
        // fill set to false their weights act only as proportions. Example: 60 percent gives
        // weights 0.6 and 0.4.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight never drops below 0.2, so a small count still leaves room for the number.
            // At 10 percent the fill gets 0.2 against 0.8. Past 100 percent this weight keeps
            // growing while its partner stays at 0.01.
            Box(
                modifier = Modifier.fillMaxWidth().padding(4.dp).weight(max(0.2f,percent/100),false).background(Color(0xFF276B18), RoundedCornerShape((100f).dp)),
            ) {
                // Gradient face over the solid base. It is lifted 3 dp at the bottom, so the base
                // shows as a lower edge.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 3.dp)
                        .background(
                            Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.cta_green_n_start),
                                    colorResource(id = R.color.cta_green_n_end)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(0f, 40f)
                            ),
                            shape = RoundedCornerShape(100.dp)
                        )
                )
                // The counter is truncated with toInt, so 2.97 still reads 2 and the digit changes
                // only when a whole unit is reached.
                Text(text = "${currentProgress.floatValue.toInt()}",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp, bottom = 3.dp)
                        .wrapContentSize(),
                    color = colorResource(id = R.color.body_text_6),
                    style = getTextHeadline2()
                )
            }
            // Rest of the width, clamped between 0.01 and 0.8. This keeps it a positive weight,
            // which Row requires, even when the fill reaches or passes total.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .weight(min(0.8f,max(0.01f,1f - percent/100)),false)
                    .height(16.dp)
            )
        }
        // The total is drawn last and aligned to the pill's end, so once the fill gets that far
        // the number sits over it.
        Text(
            text = "$total",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp, bottom = 0.dp)
                .wrapContentSize(),
            style = TextStyle(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(id = R.color.gamee_gold),
                        colorResource(id = R.color.system_orange)
                        ),
                ),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                letterSpacing = (-0.02).em,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
            ),
        )
    }

}

// Constants for animation timings
private const val ANIMATION_DURATION = 300

/**
 * Lucky draw onboarding. The top ticket step is visible at once. A rotated arrow, the draw step, a
 * mirrored arrow and the prize block then fade in at 100, 400, 900 and 1400 ms, each over
 * ANIMATION_DURATION. The prize block shows the draw's prize pool when draw is loaded, and a
 * generic caption when it is null.
 */
@Composable
@Preview
fun LuckyDrawOnboardingContent(
    modifier: Modifier,
    draw: Draw?,
) {
    // Each flag starts false, so its item is transparent in the first frame. The Unit-keyed effect
    // below flips it once after its delay, and animateFloatAsState turns that flip into a 300 ms
    // fade.
    val isVisible1 = remember { mutableStateOf(false) }
    // Drives the alpha of the rotated arrow at the end of the second row. It is the earliest item
    // to appear.
    val iconAlpha1 by animateFloatAsState(
        targetValue = if (isVisible1.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation1"
    )
    // Delays count from the moment the effects launch after the first composition. The four values
    // are therefore offsets from one shared start, not gaps between steps.
    LaunchedEffect(Unit) {
        delay(100)
        isVisible1.value = true
    }
    val isVisible2 = remember { mutableStateOf(false) }
    // Applied to the column with the lucky draw image, which is fully shown by 700 ms.
    val textAlpha2 by animateFloatAsState(
        targetValue = if (isVisible2.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation2"
    )
    LaunchedEffect(Unit) {
        delay(400)
        isVisible2.value = true
    }
    val isVisible3 = remember { mutableStateOf(false) }
    // Applied to the mirrored arrow in the third row, fully shown by 1200 ms.
    val arrowAlpha by animateFloatAsState(
        targetValue = if (isVisible3.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation3"
    )
    LaunchedEffect(Unit) {
        delay(900)
        isVisible3.value = true
    }
    val isVisible4 = remember { mutableStateOf(false) }
    // Applied to the prize column, the last step, fully shown by 1700 ms.
    val prizeAlpha by animateFloatAsState(
        targetValue = if (isVisible4.value) 1f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "animation4"
    )
    LaunchedEffect(Unit) {
        delay(1400)
        isVisible4.value = true
    }

    // The first inner column carries no alpha, so the ticket step is on screen from the first
    // frame and the other steps appear around it.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // First step with icon and text
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_ticket_double),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )

            Text(
                text = stringResource(R.string.text_collect_tickets_by_playing),
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center,
                style = getTextCaption1()
            )
        }

        // Row places children start to end, so the draw step sits on the left and the arrow after
        // it on the right.
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Second step with image and text
            Column(
                modifier = Modifier.padding(top = 10.dp).alpha(textAlpha2),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.img_lucky_draw),
                    contentDescription = null,
                    modifier = Modifier.size(144.dp)
                )
                Text(
                    text = stringResource(R.string.text_use_tickets_to_join_draw),
                    color = colorResource(R.color.white),
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }

            // Rotated arrow
            Image(
                painter = painterResource(R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(56.dp)
                    .rotate(75f)
                    .alpha(iconAlpha1)
            )
        }

        // Mirrored arrow and prize information
        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same arrow drawable as the row above, but mirrored on the x axis and rotated 90
            // degrees, so it is a mirror image of a plain rotated arrow.
            Image(
                painter = painterResource(R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .scale(-1f, 1f)
                    .rotate(90f)
                    .alpha(arrowAlpha)
            )

            // Prize information
            Column(
                modifier = Modifier.padding(start = 20.dp).alpha(prizeAlpha).height(140.dp),
                verticalArrangement = Arrangement.spacedBy(if (draw == null) 0.dp else 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column has a fixed 140 dp height, so moving from the null layout to a loaded
                // draw does not shift anything. The spacing is 0 dp here and 4 dp once a draw is
                // present.
                if (draw == null) {
                    Image(
                        painter = painterResource(R.drawable.img_money_pile_new),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 10.dp).size(80.dp)
                    )
                    Text(
                        text = stringResource(R.string.text_win_from_multiple_prizepools),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = getTextCaption1()
                    )
                } else {
                    // Coil loads the prize pool icon asynchronously, so it can appear after the
                    // text beside it.
                    Image(
                        painter = rememberAsyncImagePainter(draw.fullPrizePool.icon),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    // Headline text from draw.fullPrizePool.getValue(), placed between the icon
                    // and the caption.
                    Text(
                        text = draw.fullPrizePool.getValue(),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = getTextHeadline2()
                    )

                    Text(
                        text = stringResource(R.string.text_win_from_the_prize_pool),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = getTextCaption1()
                    )
                }
            }
        }
    }
}

/**
 * Returns the title for each signpost type. level is used only by MISSION and
 * STANDALONE_GAME_OVER, as the string's format argument. The when is an expression with no else
 * branch, so any new SignPostType must be added here before the code compiles.
 */
@Composable
fun getTitle(type: HomeActivity.SignPostType, level: Int): String = when (type) {
    // Both wheel types share one title, just as they share the image and button text in
    // SignpostDialog.
    HomeActivity.SignPostType.WHEEL_OF_FORTUNE, HomeActivity.SignPostType.WOF -> stringResource(R.string.text_lucky_games_unlocked)
    HomeActivity.SignPostType.MISSION -> stringResource(R.string.text_level_x_rewards_awaits, level)
    HomeActivity.SignPostType.LOTTO -> stringResource(R.string.text_lotto_unlocked)
    HomeActivity.SignPostType.PIGGY_BANK -> stringResource(R.string.text_piggy_bank_unlocked)
    HomeActivity.SignPostType.DRAW -> stringResource(R.string.text_lucky_draw_unlocked)
    HomeActivity.SignPostType.DAILY_REWARD -> stringResource(R.string.text_daily_gift_unlocked)
    HomeActivity.SignPostType.RAFFLE -> stringResource(R.string.text_raffles_unlocked)
    HomeActivity.SignPostType.MINING -> stringResource(R.string.text_mining_unlocked)
    HomeActivity.SignPostType.LEADERBOARD -> stringResource(R.string.text_leaderboard_unlocked)
    HomeActivity.SignPostType.CARDS -> stringResource(R.string.text_cards_unlocked)
    HomeActivity.SignPostType.TASKS -> stringResource(R.string.text_tasks_unlocked)
    // The three mini mission steps share one title. The dialog tells them apart only by their
    // centre content and button labels.
    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME,
    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_2,
    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_3 -> {
        stringResource(R.string.text_challenge_a_new_game)
    }

    // Uses the same string as MISSION. SignpostDialog passes currentChestProgress as the level.
    HomeActivity.SignPostType.STANDALONE_GAME_OVER -> stringResource(
        R.string.text_level_x_rewards_awaits,
        level
    )
}

/**
 * Three-step onboarding with two content sets. When signPostType is CARDS it shows the cards
 * images and texts; for any other type it shows the tasks images and texts, and only the last
 * caption is shared. In this file SignpostDialog calls it for MINI_MISSION_NEW_GAME and
 * STANDALONE_GAME_OVER. The second-row arrow appears first, then the second step, the mirrored
 * arrow and the final step.
 */
@Composable
fun CardsOnboardingContent(
    modifier: Modifier,
    signPostType: HomeActivity.SignPostType
) {
    // Each step fades in after its own delay: 400, 800, 1200, 1600 ms, each fade lasting 300 ms, so each item is
    // fully shown 100 ms before the next one starts. Alpha only hides an item and keeps its layout space, so the
    // rows never shift as items fade in.
    val alpha1 = fadeInAfter(400, "animation1")
    val alpha2 = fadeInAfter(800, "animation2")
    val alpha3 = fadeInAfter(1200, "animation3")
    val alpha4 = fadeInAfter(1600, "animation3")

    // The single switch behind every image, size and caption choice below. Sizes differ per set;
    // for example, the top image is 128 dp for cards and 144 dp for tasks.
    val isCardsSignPostType = signPostType == HomeActivity.SignPostType.CARDS

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top step has no alpha, so it is visible from the first frame.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = if (isCardsSignPostType) R.drawable.cards_icon else R.drawable.img_tasks_big),
                contentDescription = null,
                modifier = Modifier.size(if (isCardsSignPostType) 128.dp else 144.dp),
            )

            Text(
                text = stringResource(id = if (isCardsSignPostType) R.string.text_collect_more_cards_to_grow_your_score else R.string.text_explore_tasks),
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                style = getTextCaption1()
            )
        }

        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 20 dp end padding keeps the second step clear of the arrow to its right.
            Column(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .alpha(alpha2),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = if (isCardsSignPostType) R.drawable.img_daily_leaderboard_play_new else R.drawable.ic_check_in_green_circle),
                    contentDescription = null,
                    modifier = Modifier.size(if (isCardsSignPostType) 64.dp else 48.dp),
                )

                Text(
                    text = stringResource(id = if (isCardsSignPostType) R.string.text_keep_your_score_active_to_stay_on_top else R.string.text_complete_them_every_day),
                    color = colorResource(id = R.color.white),
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }

            // Same arrow drawable as in the third row, rotated 90 degrees without mirroring.
            Image(
                painter = painterResource(id = R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .rotate(90f)
                    .alpha(alpha1)
            )
        }

        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Mirrored on the x axis before rotating, which makes it the mirror image of the arrow
            // in the row above.
            Image(
                painter = painterResource(id = R.drawable.img_arrow_new),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .scale(scaleX = -1f, scaleY = 1f)
                    .rotate(90f)
                    .alpha(alpha3)
            )

            Column(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .alpha(alpha4),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Last step image. The tasks set uses a 112 dp image and the cards set a 56 dp
                // one.
                Image(
                    painter = painterResource(id = if (isCardsSignPostType) R.drawable.img_card_pack else R.drawable.currencies_icon_set),
                    contentDescription = null,
                    modifier = Modifier.size(if (isCardsSignPostType) 56.dp else 112.dp),
                )

                Text(
                    text = stringResource(id = R.string.text_climb_the_leaderboard_and_claim_your_rewards),
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = R.color.white),
                    textAlign = TextAlign.Center,
                    style = getTextCaption1()
                )
            }
        }
    }
}

/**
 * An onboarding step's alpha: 0 (invisible from the first frame), then a 300 ms fade to 1 once the delay has passed.
 * The flag is remembered, so recomposition keeps a step that has already shown; the effect is keyed on Unit, so it
 * runs once when this enters composition, and again only after leaving and re-entering it.
 */
@Composable
private fun fadeInAfter(delayMillis: Long, label: String): Float {
    val shown = remember { mutableStateOf(false) }
    // fadeInAfter returns a value, so Compose cannot restart it on its own. Reading the animated
    // alpha here therefore recomposes the calling composable on every frame of the fade.
    val alpha by animateFloatAsState(targetValue = if (shown.value) 1f else 0f, tween(300), label = label)
    // The delay runs in the composition's coroutine scope. If the caller leaves composition before
    // the delay ends, the coroutine is cancelled and the flag never flips.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        shown.value = true
    }
    return alpha
}

// Daily reward onboarding: the arrows and texts fade in one after another.
@Composable
fun DailyRewardOnboardingContent(modifier: Modifier) {
    // Visible by: 550, 1450, 2100, 3400 ms (1150 leaves a gap of 600 ms after step one; the last step begins
    // 1000 ms after step three is fully shown).
    val alpha1 = fadeInAfter(250, "animation1")
    val alpha2 = fadeInAfter(1150, "animation2")
    val alpha3 = fadeInAfter(1800, "animation3")
    val alpha4 = fadeInAfter(3100, "animation4")
    // Items are placed by absolute start and top padding inside a TopStart box. Each position is a
    // fixed dp offset from the box corner, and the wrapped box grows to reach the farthest item,
    // such as the final step 268 dp down.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The first step has no alpha and is visible at once; it fixes the top-left corner of the
        // layout.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.img_daily_gift),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Text(
                stringResource(R.string.text_come_daily),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                textAlign = TextAlign.Center
            )
        }
        // Mirrored arrow at (28, 118) dp below the first step. It uses alpha1, so it is the first
        // item to fade in.
        Image(
            painter = painterResource(R.drawable.img_arrow_new),
            contentDescription = null,
            modifier = Modifier.padding(start = 28.dp, top = 118.dp).size(64.dp).scale(-1f, 1f).rotate(90f).alpha(alpha1),
        )
        // Gift step placed to the right at (104, 80) dp, driven by alpha2.
        Column(
            modifier = Modifier.padding(start = 104.dp, top = 80.dp).alpha(alpha2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.drawable.img_gift_gold), contentDescription = null, modifier = Modifier.size(128.dp))
            // The negative offset draws the caption 4 dp higher, closer to the image, without
            // changing the column's measured height.
            Text(
                stringResource(R.string.text_claim_daily_gift),
                modifier = Modifier.offset(y = (-4).dp),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                textAlign = TextAlign.Center
            )
        }
        // Unmirrored arrow at (123, 268) dp, driven by alpha3.
        Image(
            painter = painterResource(R.drawable.img_arrow_new),
            contentDescription = null,
            modifier = Modifier.padding(start = 123.dp, top = 268.dp).size(64.dp).rotate(90f).alpha(alpha3),
        )
        // Reward step at (10, 268) dp, driven by alpha4, the last item to appear.
        Column(
            modifier = Modifier.padding(start = 10.dp, top = 268.dp).alpha(alpha4),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_money_pile_new2),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Text(
                stringResource(R.string.text_get_the_rewards),
                modifier = Modifier.wrapContentSize(),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                textAlign = TextAlign.Center
            )
        }
    }
}

/** The game's cover filling the card, with its name on a dark band at the bottom. */
@Composable
fun gameMissionCardContent(game: NewGame) {
    // The image is drawn first and the text after it, so the name band lies on top of the cover.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop scales the cover to fill the whole card, keeping its aspect ratio and cutting off
        // what overflows. The game name also serves as its content description.
        Image(
            painter = rememberAsyncImagePainter(game.image),
            contentDescription = game.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        // A null name gives an empty band. The background is applied before the padding, so the
        // dark band includes the 8 dp of padding around the text.
        Text(
            text = game.name ?: "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(colorResource(id = R.color.black_80_percent))
                .padding(8.dp),
            color = colorResource(R.color.white),
            style = getTextCaption1(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the game's card as a 200 dp square with 24 dp rounded corners and elevation. A null game
 * emits nothing, so the centre of the dialog stays empty.
 */
@Composable
fun GameMissionWidget(game: NewGame?, modifier: Modifier, visible: Boolean) {
    if (game == null) return
    Card(
        modifier = modifier.size(200.dp),
        shape = RoundedCornerShape(24.dp),
        elevation = 8.dp
    ) {
        gameMissionCardContent(game)
    }
}

// =========================
// Leaderboard Onboarding
// =========================

@Preview
@Composable
fun LeaderboardOnboardingContent(
    modifier: Modifier,
    leaderboard: AssetLeaderboard?,
) {
    // Two staged reveals: the arrow fades in from 700 ms and the leaderboard column from 1400 ms,
    // each over 300 ms. The ticket step at the top has no alpha and shows at once.
    val animation1 = remember { mutableStateOf(false) }
    val animationState1 =
        animateFloatAsState(
            targetValue = if (animation1.value) 1f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "animation1",
        )
    LaunchedEffect(Unit) {
        delay(700)
        animation1.value = true
    }
    val animation2 = remember { mutableStateOf(false) }
    val animationState2 =
        animateFloatAsState(
            targetValue = if (animation2.value) 1f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "animation2",
        )
    LaunchedEffect(Unit) {
        delay(1400)
        animation2.value = true
    }
    LaunchedEffect(leaderboard) {
    }

    // The arrow is this box's second child and is drawn after the column, so it lies over the
    // column, 82 dp below the box top.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.wrapContentSize().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(id = R.drawable.ic_ticket_double),
                    contentDescription = null,
                )

                Text(
                    text = stringResource(R.string.text_collect_tickets_by_playing),
                    color = colorResource(R.color.white),
                    style = getTextCaption1(),
                    textAlign = TextAlign.Center,
                )
            }
            // The fixed 252 dp height keeps the box the same size whether leaderboard is null or
            // loaded. The arrow and the rest of the dialog therefore stay in place when data
            // arrives.
            Column(
                modifier =
                    Modifier.padding(top = 36.dp).alpha(animationState2.value)
                        .height(252.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(200.dp),
                    painter = painterResource(id = R.drawable.img_leaderboard_big),
                    contentDescription = null,
                )

                // A null leaderboard shows the generic caption. Otherwise the caption is followed
                // by a row with the prize pool value, its icon and a label.
                when(leaderboard) {
                    null -> {
                        Text(
                            text = stringResource(R.string.text_rank_high_and_win_from_multiple_prizepools),
                            color = colorResource(R.color.white),
                            style = getTextCaption1(),
                            textAlign = TextAlign.Center,
                        )

                    }
                    else -> {
                        Column(
                            verticalArrangement =
                                Arrangement.spacedBy(
                                    space = 2.dp,
                                    alignment = Alignment.Top,
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {

                            Text(
                                text = stringResource(R.string.text_rank_high_and_win_rewards_from),
                                color = colorResource(R.color.white),
                                style = getTextCaption1(),
                                textAlign = TextAlign.Center,
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start)
                                ) {
                                    // A loaded leaderboard can still have a null fullPrizePool; in
                                    // that case the value reads "--".
                                    Text(
                                        text = leaderboard.fullPrizePool?.getValue() ?: "--",
                                        color = colorResource(R.color.white),
                                        style = getTextHeadline4(),
                                        textAlign = TextAlign.Center,
                                    )
                                    // Coil loads the icon asynchronously from the prize pool's
                                    // nullable icon, so it can arrive after the text.
                                    Image(
                                        painter = rememberAsyncImagePainter(model = leaderboard.fullPrizePool?.icon),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp),
                                    )
                                }
                                Text(
                                    text = stringResource(R.string.text_prize_pool),
                                    color = colorResource(R.color.white),
                                    style = getTextCaption1(),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Mirrored, rotated 60 degrees and padded 82 dp from the box top. It uses the first
        // reveal, so it shows before the column it overlaps.
        Image(
            modifier =
                Modifier.padding(top = 82.dp).size(64.dp)
                    .scale(scaleX = -1f, scaleY = 1f)
                    .rotate(60f).alpha(animationState1.value),
            painter = painterResource(id = R.drawable.img_arrow_new),
            contentDescription = null,
        )
    }
}

/**
 * One marker per mission in MiniMissionProgressBar. A missing or unachieved mission gets a small
 * dot in colorRes. An achieved one gets a tinted check, or a blank of the same size when showDot
 * is true. Example from the bar: achieved flags true, true, false, false give a blank, a check and
 * two dots.
 */
@Composable
fun MiniMissionDot(mission: MiniMission?, showDot: Boolean = false, @ColorRes colorRes: Int = R.color.icon_6) {
    // Comparing with == true treats a null mission the same as an unachieved one.
    if (mission?.achieved == true) {
        // The bar sets showDot for achieved missions before the latest achieved one. Those render
        // blank, so only the latest achieved mission carries a check.
        if (showDot) {
            // Empty placeholder of the same size as the check icon
            Box(Modifier.size(10.dp))
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_ok_bold),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.icon_5)),
                modifier = Modifier.size(10.dp)
            )
        }
    } else {
        // size comes before padding, so a 10 dp box padded 3 dp leaves a 4 dp circle. This keeps
        // the same 10 dp footprint as the check and the blank.
        Box(
            Modifier
                .size(10.dp)
                .padding(3.dp)
                .background(colorResource(colorRes), CircleShape))
    }
}

/**
 * The fill length follows the index of the last achieved mission, not the number of achieved ones,
 * and the bar shows one MiniMissionDot per mission. With animate true and at least one mission
 * achieved, the fill waits one step back for a second, then moves linearly to the new step over
 * 500 ms. Otherwise it jumps straight to the target.
 */
@Composable
fun MiniMissionProgressBar(missions: MiniMissions?, animate: Boolean) {

    // When missions or its miniMissions list is null, four MiniMission() objects are used, so the
    // bar still has four slots.
    val missionList = missions?.miniMissions
        ?: listOf(MiniMission(), MiniMission(), MiniMission(), MiniMission())

    //We use the latest index to calculate the progress bar length.
    val lastIndexWithAchievedMediumMission = missionList.indexOfLast { it.achieved }

    // indexOfLast returns -1 when nothing is achieved, which turns animation off even if animate
    // is true.
    val shouldAnimate = animate && lastIndexWithAchievedMediumMission >= 0
    // Example: four missions with the last achieved at index 1 give (1 + 1) / 4 = 0.5. An empty
    // list is checked first because 0f / 0 would be NaN.
    val targetProgress = if (missionList.isEmpty()) {
        0f
    } else {
        (lastIndexWithAchievedMediumMission + 1f) / missionList.size
    }
    // The start is one step behind the target: index 1 of 4 starts at 0.25, so the fill grows by
    // exactly one step. Index 0 starts at 0.
    val startProgress = if (shouldAnimate) {
        if (lastIndexWithAchievedMediumMission > 0)  {
            lastIndexWithAchievedMediumMission.toFloat() / missionList.size
        } else {
            0f
        }
    } else {
        targetProgress
    }

    // remember uses startProgress only on the first composition. Later targets reach the bar
    // through the effect below.
    var progress by remember { mutableFloatStateOf(startProgress) }

    // Keyed on targetProgress alone, so a new target restarts the sequence, while a change in
    // animate with the same target does not. Writing startProgress first rewinds the fill before
    // the one second pause.
    LaunchedEffect(targetProgress) {
        if (shouldAnimate) {
            progress = startProgress
            delay(1000)
        }
        progress = targetProgress
    }

    // The spec is chosen on each composition: a linear 500 ms tween when animating, and snap
    // otherwise, so the fill jumps without a tween.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = if (shouldAnimate) {
            tween(durationMillis = 500, easing = LinearEasing)
        } else {
            snap()
        },
        label = "progressAnimation"
    )

    //region: Dims & corrections
    val height = 24f
    // Serves as the track height, the track's corner radius and the end padding of the dots row.
    val horizontalPadding = 16f
    // Corner radius for the filler, far larger than the filler's height, so its ends are drawn
    // fully rounded.
    val cornerCut = 100f
    // Together with xScale this maps progress p to a filler width of 0.88 * p + 0.11 of the track.
    // p = 0 gives 0.11, 0.5 gives 0.55 and 1 gives 0.99, so even an empty bar shows a short stub.
    val xCorrection = 0.11f
    val xScale = 0.88f

    // A 24 dp tall container with the 16 dp track centred inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(height.dp)
                .align(Alignment.Center)
        )
        //Background track of the bar, holding the filler and the dots
        Box(
            Modifier
                    .fillMaxWidth()
                    .height(horizontalPadding.dp)
                    .align(Alignment.Center).background(colorResource(id = R.color.tr_bg_5), RoundedCornerShape((horizontalPadding).dp))
        ) {
            //Inner background, offset 2 dp from the top
            Box(
                Modifier
                        .fillMaxSize()
                        .padding(top = 2.dp).background(colorResource(id = R.color.main_bg_6), RoundedCornerShape((horizontalPadding).dp))
            )
            //Progress filler with a gradient layer on top
            Box(
                Modifier
                        .fillMaxWidth(xScale * animatedProgress + xCorrection)
                        .fillMaxHeight().background(Color(0xFF276B18), RoundedCornerShape((cornerCut).dp))
            ) {
                // Gradient face lifted 1 dp from the bottom, so the solid base shows as a thin
                // lower edge.
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(bottom = 1.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.cta_green_n_start),
                                    colorResource(id = R.color.cta_green_n_end)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(0f, 40f),
                            ),
                            shape = RoundedCornerShape(cornerCut.dp)
                        )
                )
            }
            // Dots start 32 dp from the track start and end 16 dp from its end. A weight-1 Spacer
            // between neighbours splits the free width evenly. showDot is true for indices below
            // the last achieved one.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 32.dp, end = horizontalPadding.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //One dot per mission, evenly spaced
                missionList.forEachIndexed { index, mission ->
                    MiniMissionDot(mission, index < lastIndexWithAchievedMediumMission)
                    // No spacer follows the last dot, so it sits against the end padding.
                    if (index < missionList.size - 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
                // An empty list still shows one unachieved-style dot, because MiniMissionDot(null)
                // takes the dot branch.
                if (missionList.isEmpty()) {
                    MiniMissionDot(null)
                }
            }
        }
    }
}

/**
 * Full-screen signpost. It blocks touches to whatever is behind it and draws a darkened
 * background, a close icon, the title, a centre block chosen by type, and a bottom column with an
 * optional timer and the buttons. The default flows hold null and nothing here writes to them, so
 * unless the caller passes its own, DRAW and LEADERBOARD show their null layouts and no timer. A
 * null callback makes the close icon do nothing.
 */
@Composable
fun SignpostDialog(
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
    // Emitted after the touch-blocking box, so it is on top. Later siblings are hit-tested first,
    // so the close icon and buttons receive their clicks.
    Box(modifier = Modifier.fillMaxSize()) {
        //Background
        Image(
            painter = painterResource(id = R.drawable.loading_screen_no_logo),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // An 80 percent black layer over the background picture, under all the dialog content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.black_80_percent))
        )

        //Close
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 52.dp, end = 20.dp)
            .clickable(onClick = { callback?.onSignPostDialogClosed() })
        ) {
            // The 8 dp padding sits inside the clickable box, so it enlarges the touch area around
            // the icon.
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
                // The sun image appears for every type except DRAW, LEADERBOARD, DAILY_REWARD,
                // CARDS and MINING. It is drawn first, so the type's own content lies over it.
                Image(
                    painter = painterResource(id = R.drawable.img_sun_signpost),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                )
            }

            // The content box holding this block is offset 20 dp upward, so every variant sits
            // slightly above the screen centre.
            when (type) {
                // These types have no picture of their own.
                HomeActivity.SignPostType.MISSION, HomeActivity.SignPostType.TASKS -> {}
                HomeActivity.SignPostType.WOF, HomeActivity.SignPostType.WHEEL_OF_FORTUNE -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_wof_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // CARDS shows a chest image, the counting progress bar and a caption below it.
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

                        // Positional arguments: progress is maxChestProgress and total is
                        // mrcProgress. With the defaults 3 and 5, the counter runs from 2 to 3 and
                        // the fill from 40 to 60 percent.
                        CustomProgressBar(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 50.dp),
                            maxChestProgress, mrcProgress
                        )

                        // Caption under the bar, centred like the image and the bar above it.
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
                // collectAsState subscribes while this branch is in composition and recomposes it
                // on each new draw. The timer section below subscribes separately.
                HomeActivity.SignPostType.DRAW -> {
                    val draw = drawFlow.collectAsState()
                    LuckyDrawOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 60.dp),
                        draw = draw.value
                    )
                }
                // Needs no data; the panel starts its own timed fades when it enters composition.
                HomeActivity.SignPostType.DAILY_REWARD -> {
                    DailyRewardOnboardingContent(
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
                // MINING gets an image but no sun behind it, since the background check above
                // excludes it.
                HomeActivity.SignPostType.MINING -> {
                    Image(
                        painter = painterResource(id = R.drawable.img_mining_signpost),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // Follows the same pattern as DRAW, with the leaderboard flow and 48 dp of top
                // padding.
                HomeActivity.SignPostType.LEADERBOARD -> {
                    val leaderboards = leaderboardFlow.collectAsState()
                    LeaderboardOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 48.dp),
                        leaderboard = leaderboards.value
                    )
                }
                // Shares CardsOnboardingContent with STANDALONE_GAME_OVER. The type is passed
                // through so the content can vary, and only the top padding differs (60dp vs
                // 48dp).
                HomeActivity.SignPostType.MINI_MISSION_NEW_GAME -> {
                    CardsOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 60.dp),
                        signPostType = type
                    )
                }
                HomeActivity.SignPostType.STANDALONE_GAME_OVER -> {
                    CardsOnboardingContent(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 48.dp),
                        signPostType = type
                    )
                }
                // Shows the game card; if game is null, the centre stays empty.
                HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_2 -> {
                    GameMissionWidget(
                        game,
                        Modifier.align(Alignment.Center),
                        false
                    )
                }
                // Same layout as CARDS, except the chest is pushed 122 dp down and there is no
                // caption.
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

                        // inclusive is false here, so the bar opens at maxChestProgress with no
                        // count-up. With 3 of 5 it shows 60 percent at once.
                        CustomProgressBar(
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
                // The bottom column is aligned to the bottom with wrapped height. When the timer
                // appears the column grows upward, and the button keeps its place.
                val draw = drawFlow.collectAsState()
                if (draw.value != null) {
                    // The duration is computed during composition from the draw's endTimestamp
                    // through DateUtils.millisUntil, then handed to TimerComponent.
                    TimerComponent(
                        durationMillis = DateUtils.millisUntil(draw.value!!.endTimestamp),
                        type = TimerType.RED,
                        label = stringResource(id = R.string.text_ends_in),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                // The spacer is emitted even while the draw is null, so DRAW always has 24 dp
                // above the button.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Same pattern for LEADERBOARD, with its own subscription and the leaderboard's
            // endTimestamp.
            if (type == HomeActivity.SignPostType.LEADERBOARD) {
                val leaderboards = leaderboardFlow.collectAsState()
                if (leaderboards.value != null) {
                    TimerComponent(
                        durationMillis = DateUtils.millisUntil(leaderboards.value!!.endTimestamp),
                        type = TimerType.RED,
                        label = stringResource(id = R.string.text_ends_in),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Primary action button
            val mainCtaText: String =
                when (type) {
                    // mainCtaText is a when expression without an else branch, so every new type
                    // needs a label here too. Several types share the Open label.
                    HomeActivity.SignPostType.WOF,
                    HomeActivity.SignPostType.WHEEL_OF_FORTUNE -> stringResource(id = R.string.button_spin_to_win)
                    HomeActivity.SignPostType.MISSION -> stringResource(id = R.string.text_play_next_mission)
                    HomeActivity.SignPostType.TASKS -> stringResource(id = R.string.text_open)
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
            // A new handler is built on each click from type, callback, game and 0. The secondary
            // action below passes 1, which is the only difference between the two calls.
            Button(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = mainCtaText,
                type = ButtonView.Type.GREEN,
                onClick = { SignPostActionHandler(type, callback, game, 0).invoke() }
            )

            //Secondary action button
            Spacer(modifier = Modifier.height(16.dp))
            // The secondary action exists only for MINI_MISSION_NEW_GAME and STANDALONE_GAME_OVER.
            // For other types, the 16 dp spacer above has nothing under it.
            if (type == HomeActivity.SignPostType.MINI_MISSION_NEW_GAME ||
                type == HomeActivity.SignPostType.STANDALONE_GAME_OVER
            ) {
                // The tap target is a full-width, 56 dp tall box, larger than the text it holds.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clickable(
                            onClick = { SignPostActionHandler(type, callback, game, 1).invoke() }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    val secondaryText = when (type) {
                        HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_3 -> {
                            if (PrefsUtils.isWheelOfFortuneEnabled) stringResource(id = R.string.button_spin_to_win)
                            else stringResource(id = R.string.text_back_home)
                        }
                        HomeActivity.SignPostType.MINI_MISSION_NEW_GAME_2 -> {
                            stringResource(id = R.string.text_change_game)
                        }
                        HomeActivity.SignPostType.CARDS -> {
                            stringResource(id = R.string.text_back_home)
                        }
                        else -> {
                            // For the two types that show this box, isClaimableLevelReward picks
                            // the label: claim level reward when true, continue playing when
                            // false.
                            stringResource(id = if (isClaimableLevelReward) R.string.text_claim_level_reward else R.string.button_continue_playing)
                        }
                    }
                    // Locale.ROOT makes the uppercasing independent of the device language, so a
                    // letter such as i maps the same way everywhere.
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

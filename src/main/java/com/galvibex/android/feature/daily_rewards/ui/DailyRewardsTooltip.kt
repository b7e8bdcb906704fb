/*
 * Renders a tooltip card for a daily mission reward: a countdown timer, then one row per reward
 * item, with a downward triangle below the card. DailyRewardsTooltip builds the card and picks the
 * timer's style and label from whether every reward is achieved. RewardRow draws each item's icon,
 * currency name and earned/limit amounts, plus a progress bar when the caller allows it. One
 * background color is read once and shared by the card body and the arrow, so the two look like a
 * single shape.
 */
package com.galvibex.android.feature.daily_rewards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.DailyMissionReward
import com.galvibex.android.core.model.DailyMissionRewardItem
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.Timer
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.TriangleDirection
import com.galvibex.android.core.ui.compose.TriangleShape
import com.galvibex.android.core.ui.compose.getProgressInProgressColors
import com.galvibex.android.core.ui.compose.getProgressSeasonColors
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.utils.DateUtils
import java.text.NumberFormat
import java.util.Locale

/**
 * The caller's modifier goes on the outer column holding both the card and the arrow, so it places
 * the whole tooltip. Layout inside the card uses fixed sizes.
 */
@Composable
fun DailyRewardsTooltip(reward: DailyMissionReward, modifier: Modifier) {
    // Reused by the arrow below. A different color on either part would show a visible break
    // between card and triangle.
    val backgroundColor = colorResource(id = R.color.tooltip_bg_default)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            Modifier
                .width(220.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The value is the gap between now and reward.resetTimestamp, as computed by
            // DateUtils. When all rewards are achieved the timer is black and reads as a refresh
            // countdown. Otherwise it is red and reads as an end countdown.
            Timer(
                value = DateUtils.diffFromNowMillis(reward.resetTimestamp),
                type = if (reward.allAchieved()) TimerType.BLACK else TimerType.RED,
                label = stringResource(if (reward.allAchieved()) R.string.text_refresh_in else R.string.text_ends_in),
            )

            // Progress bars are enabled only when the reward has more than one item; a single item
            // shows amounts alone. An empty list leaves just the timer in the card.
            reward.rewards.forEach { item -> RewardRow(item, reward.rewards.size > 1) }
        }

        // Arrow pointing down from the tooltip body
        Box(
            modifier = Modifier
                .offset(y = (-1).dp)
                .size(width = 24.dp, height = 12.dp)
                .background(
                    color = backgroundColor,
                    shape = TriangleShape(TriangleDirection.DOWN)
                )
        )
    }
}

/**
 * showProgress comes from the caller. This row also hides the bar on its own for cards-pack
 * currencies.
 */
@Composable
fun RewardRow(reward: DailyMissionRewardItem, showProgress: Boolean) {
    // Amounts are stored in micro-tokens
    val earned = reward.earnedMicroToken / 1_000_000
    // Dividing by 1_000_000 turns micro-tokens into whole tokens. If these fields are integer
    // types, any fraction is dropped, so 2_500_000 shows as 2.
    val max = reward.dailyLimitMicroToken / 1_000_000

    // A fixed English locale keeps grouping separators the same on every device, so 12345 always
    // reads "12,345".
    val usLocale = Locale.ENGLISH
    val numberFormat = NumberFormat.getNumberInstance(usLocale)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(
                    id = R.color.main_text_primary
                ).copy(alpha = 0.08f),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon loads asynchronously from the currency's image and has no content description,
        // so screen readers skip it.
        Image(
            painter = rememberAsyncImagePainter(reward.currency?.image),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        Spacer(Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing currency shows an empty name instead of failing.
            val currencyName = reward.currency?.name ?: ""
            Text(
                text = currencyName,
                color = colorResource(id = R.color.main_text_primary),
                style = getTextCaption1()
            )

            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = numberFormat.format(earned),
                    color = colorResource(id = R.color.main_text_primary),
                    style = getTextHeadline3()
                )
                Text(
                    text = "/",
                    color = colorResource(id = R.color.main_text_secondary),
                    style = getTextHeadline3()
                )
                Text(
                    text = numberFormat.format(max),
                    color = colorResource(id = R.color.main_text_secondary),
                    style = getTextHeadline3()
                )
            }
        }

        // Cards-pack items never get a bar, even when showProgress is true.
        if (showProgress && reward.currency?.type != Token.Type.CARDS_PACK) {
            val progress = reward.progress
            Box {
                // The track is a 128×20dp pill aligned to the row's end. RoundedCornerShape(100)
                // uses 100 percent corners, which makes both ends fully round.
                Box(
                    modifier = Modifier
                        .width(128.dp)
                        .height(20.dp)
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(100))
                        .background(colorResource(id = R.color.progress_bg_track_primary))
                ) {
                    // The 2dp padding insets the fill from the track edge on every side.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(2.dp)
                    ) {
                        // Fill grows from a 16dp minimum up to the full track width
                        val progressBoxWidth = 128.dp - 16.dp
                        // Worked values: progress 0 gives 16dp, progress 0.5 gives 112 × 0.5 + 16
                        // = 72dp, and progress 1 gives 128dp.
                        val progressWidth = progressBoxWidth * progress + 16.dp

                        // The container draws only the fill, so its content lambda is empty. At
                        // progress 1 or above it switches to season colors and turns on the moving
                        // border.
                        CardContainer(
                            modifier = Modifier
                                .width(progressWidth)
                                .fillMaxHeight(),
                            colors = if (progress >= 1f) getProgressSeasonColors() else getProgressInProgressColors(),
                            minWidth = 1.dp,
                            movingBorder = progress >= 1f,
                        ) {
                        }
                    }
                }
            }
        }
    }
}

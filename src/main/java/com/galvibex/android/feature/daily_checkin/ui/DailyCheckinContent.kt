/*
 * Draws the daily check-in UI in Compose: a grid of day cards, the compact banner row, and the
 * sheet's body built from raw check-in days. renderSheetContent turns each DailyCheckinDay into a
 * TimelineRewardOfferItem, derives its state from the streak and today's claim, and hands the
 * items and callbacks to DailyCheckinSheetContent. The grid lays those items out four per row, and
 * DailyCheckinDayCard picks each card's reward tier, frame, fade, image and label. The banner
 * reads only a DailyCheckinBannerState and reports taps through onContentClicked.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.getQuestBgDefaultGradientColors
import com.galvibex.android.core.ui.theme.textBody2
import com.galvibex.android.core.ui.theme.textHeadline4
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

/**
 * The check-in days, four to a row: each day's reward (the premium one for pass holders), claimed
 * days faded with a tick, today's day framed.
 */
@Composable
fun DailyCheckinContent(
    items: List<TimelineRewardOfferItem>,
    streakDays: Int,
    hasPremium: Boolean,
    isClaimed: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Splits the days into rows of at most four; for example, 7 days give a row of 4 and a row
        // of 3.
        items.chunked(4).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { item ->
                    DailyCheckinDayCard(item, hasPremium, Modifier.weight(1f))
                }
                // Fills a short last row with weighted spacers so its cards keep the same width as
                // full rows. With 7 days, the second row gets one spacer.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * One square-ish card, 96dp high. Its width comes from the weight passed in by the row.
 */
@Composable
private fun DailyCheckinDayCard(item: TimelineRewardOfferItem, hasPremium: Boolean, modifier: Modifier) {
    // Pass holders see the premium content. Everyone else sees the ordinary reward.
    val content = if (hasPremium) item.premiumReward else item.reward
    val token = content.virtualToken
    // Only today's card gets the 2dp rounded border. Other cards get an empty Modifier, so
    // then(frame) adds nothing.
    val frame = if (item.state == TimelineRewardOfferItem.State.TODAY) {
        Modifier.border(2.dp, colorResource(R.color.daily_checkin_today_border), RoundedCornerShape(16.dp))
    } else {
        Modifier
    }
    // Claimed cards are drawn at half opacity. The frame is applied before alpha, so today's
    // border would fade too if that card were ever claimed.
    CardContainer(
        modifier = modifier
            .height(96.dp)
            .then(frame)
            .alpha(if (item.state == TimelineRewardOfferItem.State.CLAIMED) 0.5f else 1f),
        colors = getQuestBgDefaultGradientColors(),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.text_daily_checkin_day, item.day),
                color = colorResource(R.color.main_text_primary),
                style = textBody2,
            )
            // Prefers the token's currency icon, then the asset pack's closed image. If neither
            // exists, no image is drawn, and SpaceBetween spreads just the two texts.
            val image = token?.currency?.icon ?: content.assetPack?.closedImage
            if (image != null) {
                AsyncImage(model = image, contentDescription = null, modifier = Modifier.size(24.dp))
            }
            Text(
                text = if (item.state == TimelineRewardOfferItem.State.CLAIMED) {
                    stringResource(R.string.text_claimed)
                } else {
                    // The label for an unclaimed day falls back from the token's value to the pack
                    // name, and to an empty string when neither is present.
                    token?.getValue() ?: content.assetPack?.name.orEmpty()
                },
                color = colorResource(R.color.main_text_primary),
                style = textHeadline4,
            )
        }
    }
}

/**
 * The banner's inside: today's reward, and either the claim call or the time until the next one.
 */
@Composable
fun DailyCheckinContent(
    state: DailyCheckinBannerState,
    onContentClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onContentClicked() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null when there is no check-in day or no token to claim. Then the icon and its spacer
        // are both skipped, so the title starts at the row padding.
        val token = state.dailyCheckinDay?.getVirtualTokenToClaim(state.hasPremium)
        if (token != null) {
            AsyncImage(model = token.currency.icon, contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = stringResource(R.string.text_daily_reward),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.main_text_primary),
            style = textHeadline4,
        )
        // Shows the claim prompt while a claim is allowed. Otherwise it shows a countdown to
        // nextClaimTimestamp.
        if (state.canClaim) {
            Text(
                text = stringResource(R.string.text_claim),
                color = colorResource(R.color.main_text_primary),
                style = textHeadline4,
            )
        } else {
            TimerComponent(millis = DateUtils.millisUntil(state.nextClaimTimestamp), type = TimerType.BLACK)
        }
    }
}

/**
 * The sheet's days and buttons, from the check-in state. A day before the streak's day, or the
 * streak's day once claimed, is claimed; the streak's day is today's. The data is loaded again
 * (onRefresh) when the next claim comes due while the sheet is open, and when the premium pass is
 * asked for.
 */
@Composable
internal fun renderSheetContent(
    days: List<DailyCheckinDay>,
    streak: Int,
    claimedToday: Boolean,
    havePremium: Boolean,
    nextClaimTimestamp: String?,
    premiumUntilTimestamp: String?,
    onClose: () -> Unit,
    onClaim: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Day ids are compared with the streak number. With streak 3 and nothing claimed today, days
    // 1–2 are CLAIMED, 3 is TODAY and 4 onward UPCOMING. Once today is claimed, day 3 becomes
    // CLAIMED and no day is TODAY.
    val items = days.map { day ->
        val state = when {
            day.id < streak || (day.id == streak && claimedToday) -> TimelineRewardOfferItem.State.CLAIMED
            day.id == streak -> TimelineRewardOfferItem.State.TODAY
            else -> TimelineRewardOfferItem.State.UPCOMING
        }
        TimelineRewardOfferItem(day.id, day.rewardOrdinary, day.rewardPremium, state)
    }
    // Keyed on both values, so a new claim or a new timestamp cancels the pending wait and starts
    // it again. Leaving the composition cancels it too.
    LaunchedEffect(claimedToday, nextClaimTimestamp) {
        if (claimedToday && nextClaimTimestamp != null) {
            // A timestamp already in the past gives a wait of zero, so the refresh runs at once.
            delay(DateUtils.millisUntil(nextClaimTimestamp).coerceAtLeast(0))
            onRefresh()
        }
    }
    DailyCheckinSheetContent(
        items = items,
        streakDays = streak,
        isClaimed = claimedToday,
        hasPremium = havePremium,
        nextRewardTime = nextClaimTimestamp,
        premiumExpiry = premiumUntilTimestamp,
        onCloseClick = onClose,
        onClaimClick = onClaim,
        onPremiumClick = onRefresh,
    )
}

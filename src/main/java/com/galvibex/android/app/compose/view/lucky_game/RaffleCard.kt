/*
 * Renders one raffle card with a row of stamp slots, an action button, a timed tooltip and an
 * optional finger animation. RaffleCard works out the button's state and enabled flag on each
 * recomposition from onboarding progress, stamp counts, the raffle's entrance type, and ad and
 * ticket availability. It passes these to RaffleCardContent, which reports taps through onAction
 * and can raise the tooltip through setTooltipVisibility. The tooltip flag lives in RaffleCard,
 * and a LaunchedEffect clears it five seconds after it turns true. RaffleFlipTooltip draws the
 * bubble and shows either a not-enough-tickets message or an ad-unavailable message, depending on
 * the flag it gets.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Enums
import com.galvibex.android.app.compose.view.common.CardContainer
import com.galvibex.android.core.ui.compose.TriangleDirection
import com.galvibex.android.core.ui.compose.TriangleShape
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.model.Raffle
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.feature.mining.ui.FingerAnimation
import kotlinx.coroutines.delay
import com.galvibex.android.core.ui.R as CoreUiR

@Composable
fun RaffleCard(
    raffle: Raffle,
    index: Int,
    isTooltipVisible: Boolean,
    isLoading: Boolean,
    onAction: (RaffleUiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on isTooltipVisible, so this state resets to the new parameter value whenever the
    // caller changes it, and otherwise keeps its value across recompositions.
    var isTicketAnimationVisible by remember(isTooltipVisible) { mutableStateOf(isTooltipVisible) }
    var showTooltip by remember { mutableStateOf(false) }

    if (isTooltipVisible) {
        SideEffect { }
    }

    // Index of the last collected stamp, or -1 when there are none; for example, three stamps give
    // 2. It is recomputed only when the stamp count changes.
    val currentVisibleSlotIndex = remember(raffle.userStamps.size) {
        if (raffle.userStamps.isNotEmpty()) raffle.userStamps.size - 1 else -1
    }

    // Builds a list of length maxStampCountPerUser that holds the collected stamp types in order
    // and null for empty slots; for example, a max of 5 with stamps [a, b] gives [a, b, null,
    // null, null]. The index check drops any stamps beyond the max.
    val displaySlots = remember(raffle.userStamps, raffle.maxStampCountPerUser) {
        val total = raffle.maxStampCountPerUser
        val list = List<Int?>(total) { null }.toMutableList()

        raffle.userStamps.forEachIndexed { index, stampType ->
            if (index < list.size) list[index] = stampType
        }
        list
    }

    // The onboarding count comes from remote config with a default of 3, and the finished count
    // comes from prefs with a default of 0, so with both defaults the Locked state shows 3
    // remaining. The subtraction is not clamped.
    val onboardingRaffleCount = RemoteConfig.getIntValue("app_onboarding_raffles", 3)
    val completedTasksCount = PrefsUtils.getInt("finished_mission_order", 0)
    val onboardingRemainingCount = onboardingRaffleCount - completedTasksCount
    val isOnboardingRequired = !PrefsUtils.isOnboardingFinished(false)

    // Order matters here: the onboarding lock wins over everything, then a complete stamp set,
    // then a full raffle. Only the GetStamp case can be disabled below.
    val buttonState = when {
        isOnboardingRequired -> RaffleButtonState.Locked(onboardingRemainingCount)
        raffle.maxStampCountPerUser == raffle.userStamps.size -> RaffleButtonState.AllCollected
        raffle.isFull -> RaffleButtonState.Full
        else -> RaffleButtonState.GetStamp
    }

    val buyMethod = Enums.getBuyMethod(raffle.entranceType)

    // Treated as false when the ads manager is null.
    val isHorizonAdsAvailable =
        AppController.adsManager?.isRewardedReady()
            ?: false

    // Only GetStamp can be disabled. Loading disables it, and ADS needs a ready rewarded ad.
    // TICKETS is disabled only when an entry fee exists and is not enough, so a null fee leaves it
    // enabled. TICKETS_AND_ADS needs a ready ad and, when there is a fee, enough of it. Every
    // other buy method stays enabled.
    val isButtonDisabled = when {
        buttonState is RaffleButtonState.GetStamp -> {
            when {
                isLoading -> true
                buyMethod == Enums.BuyMethod.ADS && !isHorizonAdsAvailable -> true
                buyMethod == Enums.BuyMethod.TICKETS && raffle.entryFee?.let { !it.haveEnough() } == true -> true
                buyMethod == Enums.BuyMethod.TICKETS_AND_ADS -> {
                    if (isHorizonAdsAvailable) raffle.entryFee?.let { !it.haveEnough() } == true
                    else true
                }

                else -> false
            }
        }

        else -> false
    }

    // Chooses the tooltip's message. It is true only for ticket-based entrance types where a
    // non-null entry fee is not enough; otherwise the tooltip shows the ad-unavailable text.
    val hasTicketIssue =
        (buyMethod == Enums.BuyMethod.TICKETS || buyMethod == Enums.BuyMethod.TICKETS_AND_ADS || buyMethod == Enums.BuyMethod.TICKETS_AND_ADS_DISABLE) &&
                raffle.entryFee?.let { !it.haveEnough() } == true

    // Hide the tooltip again after five seconds.
    LaunchedEffect(showTooltip) {
        // Because the effect is keyed on showTooltip, setting it true while it is already true
        // does not restart the timer. Setting it false cancels the pending delay.
        if (showTooltip) {
            delay(5000L)
            showTooltip = false
        }
    }

    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Both gradient stops use the same color, so the card background is flat.
        CardContainer(
            modifier = Modifier.fillMaxWidth(),
            gradientColors = listOf(colorResource(R.color.body_bg_11), colorResource(R.color.body_bg_11)),
            cornerRadius = 24.dp,
            elevation = 0.dp,
            ratio = 3f
        ) {
            RaffleCardContent(
                displaySlots = displaySlots,
                raffle = raffle,
                currentVisibleSlotIndex = currentVisibleSlotIndex,
                buttonState = buttonState,
                buyMethod = buyMethod,
                isLoading = isLoading,
                isHorizonAdsAvailable = isHorizonAdsAvailable,
                isButtonDisabled = isButtonDisabled,
                isTicketAnimationVisible = isTicketAnimationVisible,
                onAction = onAction,
                setTooltipVisibility = { showTooltip = it }
            )
        }

        // The tooltip sits over the card content, 87 dp above the box's bottom edge, and fades in
        // and out with showTooltip.
        AnimatedVisibility(
            visible = showTooltip,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 87.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            RaffleFlipTooltip(
                isNotEnough = hasTicketIssue,
                model = raffle.entryFee?.image
            )
        }

        // The finger animation is placed at the bottom-end corner, pushed 24 dp down and rotated
        // 100 degrees. It is shown while the caller-driven flag is true.
        if (isTicketAnimationVisible) {
            FingerAnimation(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(y = 24.dp)
                    .rotate(100f)
            )
        }
    }
}

@Composable
fun RaffleFlipTooltip(
    isNotEnough: Boolean,
    model: Any?,
    modifier: Modifier = Modifier
) {
    // The bubble and its pointer triangle share one color so they read as a single shape.
    val color = colorResource(R.color.body_bg_6)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shadow is applied before the clip, so the shadow drawn outside the rounded bubble is
        // not clipped away.
        Row(
            modifier = Modifier
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(8.dp),
                    ambientColor = Color.Black.copy(alpha = 0.12f),
                    spotColor = Color.Black.copy(alpha = 0.12f)
                )
                .clip(RoundedCornerShape(8.dp))
                .background(color = color)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The not-enough message wraps a fee icon that Coil loads from model, and the 24 dp
            // image slot is reserved whatever the model is.
            if (isNotEnough) {
                Text(
                    text = stringResource(CoreUiR.string.text_you_dont_have_enough),
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption1()
                )
                Spacer(modifier = Modifier.width(2.dp))
                AsyncImage(model = model, contentDescription = null, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(CoreUiR.string.text_to_flip),
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption1()
                )
            } else {
                Text(
                    text = stringResource(CoreUiR.string.text_ad_unavailable),
                    color = colorResource(R.color.dark_gunmetal),
                    style = getTextCaption1()
                )
            }
        }
        // A downward triangle under the bubble acts as the tooltip's pointer toward the card.
        Box(
            modifier = Modifier
                .size(width = 16.dp, height = 8.dp)
                .background(
                    color = color,
                    shape = TriangleShape(TriangleDirection.DOWN)
                )
        )
    }
}

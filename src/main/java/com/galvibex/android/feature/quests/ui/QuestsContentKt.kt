/*
 * Draws a quest set's header and its play button in Compose. The header compares the set's end
 * time with now, and that one result picks the label, the timer style and the timer value. The
 * play button keeps a remembered flag for a "not enough" tooltip. A tap on the disabled button
 * sets the flag, two launched effects react to it, and the tooltip is drawn above the button
 * without taking layout space.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.NotEnoughTooltip
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody1
import com.galvibex.android.core.ui.theme.getTextDisplay2
import com.galvibex.android.core.utils.DateUtils

// Header of a quest set: its name and a countdown to its end, or to when the player can come back.
@Composable
fun QuestsHeader(set: QuestSet) {
    // Not remembered, so it is computed again on each recomposition.
    val millisUntil = DateUtils.millisUntil(set.endTimestamp)
    // Example: with 5000 ms left, the header shows the ends-in label and a red timer at 5000. With
    // -3000 it shows the come-back label and a transparent timer at 0.
    val millisUntilGreaterThanZero = millisUntil > 0
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = set.name,
            color = colorResource(R.color.main_text_primary),
            style = getTextDisplay2(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(
                    if (millisUntilGreaterThanZero) R.string.text_ends_in else R.string.text_come_back_in
                ),
                color = colorResource(R.color.main_text_primary),
                style = getTextBody1(),
            )
            // A negative remainder is clamped to 0L before it reaches the timer.
            TimerComponent(
                type = if (millisUntilGreaterThanZero) TimerType.RED else TimerType.TRANSPARENT,
                millis = if (millisUntilGreaterThanZero) millisUntil else 0L,
                modifier = Modifier.height(24.dp),
            )
        }
    }
}

/**
 * Play or retry button. While it is disabled, a tap runs onDisabledClick, which shows the tooltip,
 * instead of onClick.
 */
@Composable
fun QuestsPlayButton(
    price: Price,
    showRetry: Boolean,
    onClick: () -> Unit,
    isVisible: Boolean = true,
    enabled: Boolean
) {
    val playButtonText = stringResource(if (showRetry) R.string.text_try_again else R.string.text_play)
    // Remembered so the tooltip state survives recomposition. It starts false, and here only a
    // disabled-button tap sets it true.
    val tooltipShown = remember { mutableStateOf(false) }
    // Keyed on the flag's value, so the effect restarts every time the tooltip is shown or hidden.
    LaunchedEffect(tooltipShown.value) { autoHideNotEnoughTooltip(tooltipShown) }
    // Restarts whenever enabled flips.
    LaunchedEffect(enabled) { hidePlayTooltipIfAffordable(enabled, tooltipShown) }
    // The paddings add up: 8dp on top, 8 + 32 = 40dp at the bottom and 32dp on each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 8.dp)
            .padding(bottom = 32.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Tooltip over the disabled button
        if (!enabled) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            // The tooltip keeps its measured size but is placed up by its own
                            // height. A 40px tooltip lands at y = -40, just above the button, and
                            // does not push the button down.
                            placeable.place(0, -placeable.height)
                        }
                    },
            ) {
                // iconText is null when the price has no virtual token.
                NotEnoughTooltip(
                    visible = tooltipShown.value,
                    iconText = price.virtualToken?.currency?.image,
                )
            }
        }
        // The onClick wrapper is rebuilt only when onClick changes. The disabled-click lambda
        // needs no key because it captures only the remembered flag.
        renderButton(
            text = playButtonText,
            type = ButtonView.Type.PRIMARY,
            state = if (enabled) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
            token = price.virtualToken,
            rightIconRes = if (price.ad) R.drawable.ic_rewarded_ad else null,
            onClick = remember(onClick) { { onClick() } },
            onDisabledClick = remember { { tooltipShown.value = true } },
        )
    }
}

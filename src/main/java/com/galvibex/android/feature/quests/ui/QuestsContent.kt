package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.quests.QuestItem
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.getProgressPrimaryColors
import com.galvibex.android.core.ui.theme.getTextHeadline4

val CardSize = 96.dp

@Composable
fun QuestsProgressSection(
    questItems: List<QuestItem>,
    currencies: List<Currency>,
    modifier: Modifier,
    showCount: Boolean = true
) {
    val totalQuests = questItems.size
    val completedCount = questItems.count { it.isCompleted }
    // With no quests the ratio would be 0/0 and give NaN, so progress is pinned to 0. For example,
    // 3 completed of 4 gives 0.75.
    val targetProgress = if (totalQuests > 0) {
        completedCount.toFloat() / totalQuests.toFloat()
    } else {
        0f
    }
    
    // Animate the progress bar from 0 to target
    val animatedProgressState = remember { mutableFloatStateOf(0f) }
    // The state starts at 0 and only receives the target inside the effect below, so the first
    // show animates from empty. Later changes animate from the current value over 1000 ms.
    val animatedProgressValue by androidx.compose.animation.core.animateFloatAsState(
        targetValue = animatedProgressState.floatValue,
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = 1000,
            easing = androidx.compose.animation.core.FastOutSlowInEasing
        ),
        label = "questProgress"
    )
    
    // Keyed on the fraction, so it reruns only when the completed/total ratio changes, not on
    // every recomposition.
    LaunchedEffect(targetProgress) {
        // Setting the target starts the animation towards it
        animatedProgressState.floatValue = targetProgress
    }
    
    // Get currency image for chest (only for a single currency that doesn't carry both an asset pack and a virtual token)
    val currencyImageUrl = if (
        currencies.size > 1 ||
        (currencies.size == 1 && currencies[0].assetPack != null && currencies[0].virtualToken != null)
    ) {
        // Several currencies, or one carrying both an asset pack and a token, give no single
        // image. The default chest is shown instead.
        null
    } else {
        // The asset pack's closed image wins over the token image. An empty list gives null and
        // the default chest.
        currencies.firstOrNull()?.let { currency ->
            currency.assetPack?.closedImage ?: currency.virtualToken?.currency?.image
        }
    }
    
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Completed / total counter
        if (showCount) {
            Row {
                Text(
                    text = completedCount.toString(),
                    color = colorResource(R.color.main_text_primary),
                    style = getTextHeadline4()
                )
                // Shown as two texts so the total can take its own colour, for example "2" then
                // "/5".
                Text(
                    text = "/$totalQuests",
                    color = colorResource(R.color.quest_text_counter),
                    style = getTextHeadline4()
                )
            }
        }

        // Kept even when the counter is hidden.
        Spacer(modifier = Modifier.height(4.dp))

        // Progress bar track with a fixed height; the chest overlaps its right end
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Background track
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(percent = 100))
                    .background(colorResource(R.color.progress_bg_track_solid))
            )
            // Checkpoints based on quest items (evenly distributed)
            if (questItems.isNotEmpty()) {
                // The 72dp end padding keeps the dots clear of the 64dp chest at the right end.
                // Each quest gets an equal-weight slot with its dot at the slot's end, so the last
                // dot sits at the padded edge.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 4.dp, end = 72.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    questItems.forEach { qi ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            QuestProgressDot(qi.isCompleted)
                        }
                    }
                }
            }
            
            // Animated progress fill inside track bounds
            if (animatedProgressValue > 0f) {
                // The fraction applies to the whole track width, not the padded dot row, so 0.5
                // fills half the track including the chest area.
                CardContainer(
                    modifier = Modifier
                        .fillMaxWidth(fraction = animatedProgressValue)
                        .fillMaxSize()
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 5.dp), // Insets: top=3dp, bottom=5dp
                    colors = getProgressPrimaryColors()
                ) {}
            }

            // Trophy chest overlapping the far right; overflow allowed
            Box(
                modifier = Modifier
                    .requiredSize(64.dp)
                    .offset(x = 0.dp, y = (-12).dp)
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.TopStart
            ) {
                if (currencyImageUrl != null) {
                    AsyncImage(
                        model = currencyImageUrl,
                        contentDescription = "Reward",
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    // Fallback to default chest icon
                    Image(
                        painter = painterResource(id = R.drawable.img_closed_chest),
                        contentDescription = "Reward",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}

package com.galvibex.android.feature.quests.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.quests.QuestItem
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

@Composable
fun QuestsGrid(
    quests: List<QuestItem>,
    selectedId: Int?,
    extrasUnlocked: Boolean,
    onItemClick: (QuestItem) -> Unit,
    onSlotSelected: (QuestItem?) -> Unit,
    variant: QuestCardVariant,
    primaryPrice: Price?,
    secondaryPrice: Price?,
    onPrizeDetails: (slotNumber: Int, primaryCents: Int, secondaryCents: Int) -> Unit,
    onPrizeUnlock: (QuestItem, slotNumber: Int) -> Unit,
    onPrizeAction: (QuestItem) -> Unit,
) {
    if (variant == QuestCardVariant.PRIZES) {
        // A missing price falls back to the free price.
        val free = Price.freeInstance
        QuestPrizesList(
            quests,
            extrasUnlocked,
            primaryPrice ?: free,
            secondaryPrice ?: free,
            onPrizeDetails,
            onPrizeUnlock,
            onItemClick,
            onPrizeAction,
        )
        return
    }

    // An empty list gives no rows.
    val rows = quests.chunked(3)
    var hintText by remember { mutableStateOf("") }
    var hintVisible by remember { mutableStateOf(false) }
    var hintAnchorX by remember { mutableFloatStateOf(0f) }
    var hintAnchorY by remember { mutableFloatStateOf(0f) }
    var gridX by remember { mutableFloatStateOf(0f) }
    var gridY by remember { mutableFloatStateOf(0f) }
    var gridWidth by remember { mutableIntStateOf(0) }
    var hintWidth by remember { mutableIntStateOf(0) }
    // Slot bounds relative to the grid, keyed by quest id
    val slotBounds = remember { mutableStateMapOf<Int, Rect>() }

    // Keyed on hintVisible only. Opening another hint while one is showing does not restart the
    // timer, so the 3 s counts from the first show.
    LaunchedEffect(hintVisible) {
        if (hintVisible) {
            delay(3000L)
            hintVisible = false
        }
    }

    // Keep the hint inside the grid with a 16dp margin; the arrow points back at the slot
    val density = LocalDensity.current
    val halfHintWidth = hintWidth / 2f
    val edgePadding = with(density) { 16.dp.toPx() }
    val minCenterX = edgePadding + halfHintWidth
    val maxCenterX = gridWidth - edgePadding - halfHintWidth
    // Before the first measure either width is 0, so the raw anchor is used unclamped.
    val hintCenterX = if (hintWidth > 0 && gridWidth > 0) {
        if (maxCenterX >= minCenterX) hintAnchorX.coerceIn(minCenterX, maxCenterX) else gridWidth / 2f
    } else {
        hintAnchorX
    }
    // Distance from the clamped hint center back to the slot anchor, in dp. For example, an anchor
    // at 100px and a center clamped to 248px give -148px, shifting the text back toward the slot.
    val hintArrowOffset = with(density) { (hintAnchorX - hintCenterX).toDp() }

    Box(
        Modifier.fillMaxWidth().onGloballyPositioned { coordinates ->
            val position = coordinates.positionInWindow()
            gridX = position.x
            gridY = position.y
            gridWidth = coordinates.size.width
        }
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            rows.forEach { row ->
                Row(
                    Modifier.wrapContentWidth().align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEach { item ->
                        val selected = selectedId != null && item.id == selectedId
                        // A slot is a click target only while attempts remain and it is not
                        // completed.
                        val clickTarget = (item.attempts > 0 && !item.isCompleted)
                        // Extra quests stay locked until extras are unlocked.
                        val locked = item.isExtra && !extrasUnlocked
                        QuestSlotCard(
                            item,
                            locked,
                            selected,
                            clickTarget,
                            { onItemClick(item) },
                            { hint ->
                                slotBounds[item.id]?.let { bounds ->
                                    hintAnchorX = bounds.center.x
                                    hintAnchorY = bounds.top
                                }
                                hintText = hint
                                hintVisible = true
                            },
                            onSlotSelected,
                            Modifier.onGloballyPositioned { coordinates ->
                                val position = coordinates.positionInWindow()
                                // Both positions are window coordinates, so subtracting the grid's
                                // last reported position stores bounds relative to the grid.
                                slotBounds[item.id] = Rect(
                                    Offset(position.x - gridX, position.y - gridY),
                                    coordinates.size.toSize()
                                )
                            }
                        )
                    }
                    // Pads a short last row. With 7 quests the rows are 3, 3 and 1, so the last
                    // row gets 2 spacers.
                    if (row.size < 3) {
                        repeat(3 - row.size) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        // Hint overlay, placed above the slot that opened it
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    val halfWidth = placeable.width / 2f
                    val margin = 16.dp.toPx()
                    val minX = margin + halfWidth
                    val maxX = gridWidth - margin - halfWidth
                    // This repeats the clamp from above but uses the width measured in this pass.
                    // With a 48px margin, a 400px hint and a 1080px grid, the center stays within
                    // 248..832, so an anchor at 100 is placed at 248. When the grid is narrower
                    // than the hint plus both margins, the hint is centered on the grid.
                    val centerX = if (maxX >= minX) hintAnchorX.coerceIn(minX, maxX) else gridWidth / 2f
                    layout(placeable.width, placeable.height) {
                        // The y value puts the hint's bottom edge on the slot's top edge.
                        placeable.place(
                            (centerX - halfWidth).roundToInt(),
                            (hintAnchorY - placeable.height).roundToInt()
                        )
                    }
                }
                .onSizeChanged { hintWidth = it.width }
        ) {
            Column {
                AnimatedVisibility(
                    visible = hintVisible && hintText.isNotEmpty(),
                    enter = fadeIn(animationSpec = tween(150)),
                    exit = fadeOut(animationSpec = tween(200))
                ) {
                    BasicText(
                        text = hintText,
                        modifier = Modifier.offset(x = hintArrowOffset)
                    )
                }
            }
        }
    }
}

/*
 * Draws the mining upgrades as layered images in one box, each moved up or down by a fixed offset
 * chosen by its visualId. For each upgrade, the caller's getSlotCount gives the image for the
 * current step. If the upgrade is also in prevUpgrades, getSlotCount is asked again for the step
 * before, and both images go to swapImageDelay. A one-shot smoke animation then plays over each
 * upgrade found in prevUpgrades. The upgrades list is sorted in place, and each upgrade's
 * selectionIndex is changed from an effect, so the caller's objects are changed too.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.SwapImageDelay as swapImageDelay
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.feature.mining.model.MiningUpgrade
import kotlinx.coroutines.delay

@Composable
fun MiningVillage(
    mining: Mining,
    upgrades: ArrayList<MiningUpgrade>,
    prevUpgrades: ArrayList<MiningUpgrade>,
    videoModifier: Modifier,
    callback: MiningCardCallback,
    getSlotCount: (visualId: Int, currentUpgradeLevel: Int, upgradeStepDiff: Int) -> Int,
) {

    Box(
        modifier = videoModifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Sorts the upgrades in place into a fixed drawing order by visual slot
        upgrades.sortBy {
            // Box draws later children on top, so the keys give this order: visualId 5 first, then
            // 3, 4, 1 and 2. Any other id, or null, comes last.
            when (it.visualId) {
                3 -> 1
                4 -> 2
                5 -> 0
                1 -> 3
                2 -> 4
                else -> 5
            }
        }

        // Slots 3 and 5 move 30dp up, slots 1 and 2 move 30dp down, and slot 4, other ids and null
        // stay level. The smoke uses the same offset.
        upgrades.forEach { upgrade ->

            val yOffset = when (upgrade.visualId ?: 0) {
                3 -> -30.dp
                4 -> 0.dp
                5 -> -30.dp
                1 -> 30.dp
                2 -> 30.dp
                else -> 0.dp
            }

            // This is true when prevUpgrades holds an entry with the same id. Only then is the old
            // image taken at step diff -1.
            val shown = prevUpgrades.any { it.id == upgrade.id }

            val slotCount = getSlotCount(
                upgrade.visualId ?: 0,
                upgrade.currentUpgradeLevel ?: 0,
                0
            )

            // For an upgrade not in prevUpgrades, both counts are the same, so the swap goes from
            // an image to the same image.
            val oldSlotCount =
                if (shown) getSlotCount(upgrade.visualId ?: 0, upgrade.currentUpgradeLevel ?: 0, -1) else slotCount

            // A slot count of zero skips this upgrade entirely: no image, no selectionIndex change
            // and no smoke.
            if (slotCount != 0) {
                // For example, selectionIndex 2 at level 3 gives false. selectionIndex 0, or level
                // 1 while shown, gives true.
                val playAnim = upgrade.selectionIndex <= 0 || (upgrade.currentUpgradeLevel == 1 && shown)

                swapImageDelay(
                    oldSlotCount,
                    slotCount,
                    playAnim,
                    modifier = Modifier.offset(
                        x = 0.dp,
                        y = yOffset
                    )
                )
                // This changes the shared model after composition. Each new id or level raises
                // selectionIndex by one. A value of -1, or one equal to currentUpgradeLevel, is
                // left alone.
                LaunchedEffect(upgrade.id, upgrade.currentUpgradeLevel) {
                    if (upgrade.selectionIndex != -1 && upgrade.selectionIndex != upgrade.currentUpgradeLevel) {
                        upgrade.selectionIndex ++
                    }
                }

                // Each matching entry starts its own smoke, so a duplicate id in prevUpgrades
                // plays more than one.
                prevUpgrades.forEach { prevUpgrade ->
                    if (prevUpgrade.id == upgrade.id) {
                        PlaySmoke(
                            prevUpgrade,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .offset(
                                    x = 0.dp,
                                    y = yOffset
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Plays the smoke animation once at 300dp. It adds an offset for each visualId on top of the
 * caller's offset. For example, visualId 1 ends up 80dp left and 30 + 18 = 48dp down.
 */
@Composable
fun PlaySmoke(
    prevUpgrade: MiningUpgrade,
    modifier: Modifier,
) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.smokenew)
    )

    // Because this is keyed on id, a new id starts again from playing.
    var isPlaying by remember(prevUpgrade.id) { mutableStateOf(true) }

    // Briefly stops playback so the smoke restarts when the upgrade changes
    LaunchedEffect(prevUpgrade.id, prevUpgrade.currentUpgradeLevel) {
        // Since isPlaying starts true, the first run also passes through false for 50 ms.
        isPlaying = false
        delay(50L)
        isPlaying = true
    }

    val offsetX = when (prevUpgrade.visualId ?: 0) {
        3 -> 60.dp
        4 -> 0.dp
        5 -> (-70).dp
        1 -> (-80).dp
        2 -> 60.dp
        else -> 0.dp
    }
    val offsetY = when (prevUpgrade.visualId ?: 0) {
        3 -> (-32).dp
        4 -> (-2).dp
        5 -> (-32).dp
        1 -> 18.dp
        2 -> 28.dp
        else -> 0.dp
    }

    // With iterations = 1, each change back to playing runs the smoke one time and then stops.
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .size(300.dp)
            .offset(
                x = offsetX,
                y = offsetY
            ),
        isPlaying = isPlaying,
        iterations = 1,
        enableMergePaths = true,
    )
}

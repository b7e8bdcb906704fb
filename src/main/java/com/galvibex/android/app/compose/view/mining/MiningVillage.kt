/*
 * Draws the mining village as layered upgrade images in one Box, ordered and shifted by visualId,
 * with a one-shot smoke animation over any upgrade also in previewItems. Each upgrade's image pair
 * goes to SwapImageDelay, then any matching preview entry goes to PlaySmoke, which restarts its
 * animation when that entry's id or level changes. Both functions read and change the upgrade
 * objects during composition.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.app.R
import com.galvibex.android.core.ui.compose.SwapImageDelay
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment
import kotlinx.coroutines.delay

@Composable
fun MiningVillage(mining: Mining?, upgradeList : ArrayList<MiningUpgrade>, previewItems : ArrayList<MiningUpgrade>, modifier: Modifier, callback: MiningCustomBottomSheetFragment.Callback?) {

    // Village
    Box(
        modifier = modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Sorts the caller's list in place on every composition; later Box children draw on top,
        // so visualId 5 sits at the back, then 3, 4, 1, 2, with any other id in front.
        upgradeList.sortBy { when (it.visualId) {3 -> 1 4 -> 2
            5 -> 0 1 -> 3 2 -> 4
            else -> 5 } }

        val firstUpgrade = upgradeList.firstOrNull { it.visualId > 0 && it.currentUpgradeLevel > 0 }

        upgradeList.forEach { item->
            val visualId = item.visualId

            // Ids 3 and 5 are lifted 30dp, 1 and 2 lowered 30dp; the same shift is handed to the
            // smoke below.
            val offsetY = when (visualId) {
                3,5   -> (-30).dp
                1,2   -> 30.dp
                else   -> 0.dp
            }

            val contains = previewItems.any { it.id == item.id }

            val villageImage = item.getVillageImageRes()
            // A previewed upgrade starts from the image given by getVillageImageRes(-1) and swaps
            // to its current one; others pass the current image as both.
            val example = if( contains)
                item.getVillageImageRes(-1) else villageImage

            // A zero resource id means no image, so such an upgrade draws nothing and gets no
            // smoke.
            if(villageImage != 0) {

                // old – only swap out when you actually have an old level and haven't just gotten a successful upgrade
                val swapAfterLevelChange =
                    (item.oldUpgradeLevel > 0 && (item.currentUpgradeLevel != 1 || !contains))

                // 1) Build the image composable
                SwapImageDelay(
                    example,
                    villageImage,
                    !swapAfterLevelChange,
                    Modifier.offset(y = offsetY   )
                )

                // When current is higher, oldUpgradeLevel climbs one step per composition: old 2,
                // current 4 gives 3 now and 4 on the next pass; -1 is left untouched.
                if(item.oldUpgradeLevel != -1 && item.oldUpgradeLevel != item.currentUpgradeLevel )
                    item.oldUpgradeLevel += 1

                // The smoke gets the matching preview entry rather than item, so that entry's
                // level and visualId drive the restart and placement.
                previewItems.forEach {
                it -> if(it.id == item.id ) PlaySmoke(it, Modifier
                    .align(Alignment.Center).offset(y = offsetY)
                )}
            }

        }
    }
}
@Composable
fun PlaySmoke(item : MiningUpgrade, modifier: Modifier ) {
    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.smokenew))

    val isFresh = remember(item.id) { mutableStateOf(true) }

    // Animation bei jeder Änderung von Upgrade oder Level kurz aus- und wieder einschalten
    LaunchedEffect(item.id,item.currentUpgradeLevel) {
        // Pausing for 50ms and then playing again restarts the single-iteration animation each
        // time a key changes.
        isFresh.value = false
        delay(50)
        isFresh.value = true
    }

    LottieAnimation(
        composition = composition.value,
        modifier = modifier.size(300.dp).offset(y = when (item.visualId) {
                                                    5 -> (-32).dp
                                                    3 -> (-32).dp
                                                    1 -> 18.dp
                                                    2 -> 28.dp
                                                    4 -> (-2).dp
                                                    else -> 0.dp },
            x = when (item.visualId) {
                5 -> (-70).dp
                3 -> 60.dp
                1 -> (-80).dp
                2 -> 60.dp
                else -> 0.dp }), isPlaying = isFresh.value, iterations = 1, enableMergePaths = true )

}

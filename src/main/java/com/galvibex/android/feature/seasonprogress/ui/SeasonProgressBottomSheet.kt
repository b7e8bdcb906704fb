/*
 * Shows the season progress screen in a modal bottom sheet. It shows a spinner until the data
 * arrives through the caller's loader callback, then renders SeasonProgressContent. Local Compose
 * state starts from viewModel.inputState and is overwritten once the loaded expiry timestamp is
 * known. Level taps either start a reward collection or open the premium shop. Every exit reports
 * to the caller through onDismiss, with either a level or null.
 */
package com.galvibex.android.feature.seasonprogress.ui

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.utils.DateUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonProgressBottomSheet(
    viewModel: SeasonProgressViewModel,
    sheetState: SheetState,
    onDismiss: (RewardedProgressLevel?) -> Unit,
    onLoadData: ((RewardedProgress, String?) -> Unit) -> Unit,
    onShowPremiumClick: (Activity) -> Unit
) {
    // Stays null until the loader callback fires, and onLevelClick ignores taps while it is null.
    var currentProgress by remember { mutableStateOf<RewardedProgress?>(null) }
    var premiumTimestamp by remember { mutableStateOf<String?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    // Seeded from inputState so the flags have a value before loading, for example isPremiumPass
    // true with hasPremiumFullSeason false gives true; the load result may replace them.
    var effectiveHasPremium by remember { mutableStateOf(viewModel.inputState.isPremiumPass && !viewModel.inputState.hasPremiumFullSeason) }
    var effectiveHasPremiumForever by remember { mutableStateOf(viewModel.inputState.isPremiumSeason && viewModel.inputState.hasPremiumFullSeason) }

    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Hides the sheet first and only then runs the given callback
    val dismissWithAnimation: (() -> Unit) -> Unit = remember(sheetState) {
        { onDismiss: () -> Unit ->
            scope.launch {
                // hide() suspends until the slide-out animation ends, so the callback runs only
                // after the sheet is gone.
                sheetState.hide()
                onDismiss()
            }
        }
    }

    // Keyed on Unit, so loading starts once per entry into composition and recompositions do not
    // repeat it.
    LaunchedEffect(Unit) {
        isLoading = true
        // The caller decides when the lambda runs; the lambda only writes the state above, and
        // each write triggers a recomposition.
        onLoadData { rewardedProgress, finalTimestamp ->
            currentProgress = rewardedProgress
            premiumTimestamp = finalTimestamp
            isLoading = false
            // A null timestamp keeps the flags seeded from inputState.
            finalTimestamp?.let { timestamp ->
                val hasActiveSub = DateUtils.millisUntil(timestamp) > 0
                effectiveHasPremium = hasActiveSub
                // an expiry in 2038 marks a premium that never runs out
                effectiveHasPremiumForever = timestamp.contains("2038")
            }
        }
    }

    // Swipe-down and scrim taps report no level.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(null) },
        scrimColor = Color.Black.copy(alpha = 0.25f),
        sheetState = sheetState,
        containerColor = colorResource(R.color.season_dialog_bg),
        modifier = Modifier.safeDrawingPadding()
    ) {
        // The fixed 400dp box keeps the sheet from collapsing to nothing while loading.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = colorResource(R.color.season_dialog_green))
            }
        } else {
            SeasonProgressContent(
                viewModel = viewModel,
                rewardedProgress = currentProgress,
                hasPremium = effectiveHasPremium,
                hasPremiumForever = effectiveHasPremiumForever,
                onLevelClick = { index, item ->
                    val finalRewardedProgress = currentProgress ?: return@SeasonProgressContent
                    val activity = viewModel.activity
                    val rewarded = if (index % 2 == 0) {
                        finalRewardedProgress.premiumReward == null
                    } else {
                        finalRewardedProgress.freeReward == null
                    }

                    if (item.canCollectNow && !rewarded) {
                        // The work runs through viewModel.launch on Dispatchers.Main, not through
                        // the sheet's own scope.
                        viewModel.launch(Dispatchers.Main) {
                            // This runs before collection starts: odd indices pass the tapped item
                            // and even indices pass null.
                            onDismiss(if (index % 2 == 0) null else item)

                            // progressType follows the same parity, with 0 for even and 1 for odd
                            // indices.
                            val success = RewardedUtilsKotlin.collectRewarded(
                                itemView = item.itemView,
                                attempt = viewModel.inputState.userAttempt,
                                level = item.level,
                                progressType = if (index % 2 == 0) 0 else 1,
                                view = viewModel.inputState.view
                            )

                            // After a successful collection, onDismiss is called a second time,
                            // now with null.
                            if (success) {
                                onDismiss(null)
                            }
                        }
                    } else if (!viewModel.inputState.isPremiumPass && !viewModel.inputState.isPremiumSeason && index % 2 == 0 && item.canCollectNow) {
                        // This branch is reached only for a collectable even index when the user
                        // has neither the premium pass nor the season premium.
                        viewModel.launch(Dispatchers.Main) {
                            onDismiss(item)
                            onShowPremiumClick(activity)
                            AnalyticsManager.get().View_Shop_Additional(
                                view = viewModel.inputState.view,
                                attemptUser = viewModel.inputState.userAttempt,
                                fromScreen = ScreensNames.WIN
                            )
                        }
                    }
                },
                onBuyFullSeason = if (!viewModel.inputState.hasPremiumFullSeason && viewModel.inputState.isPremiumSeason) {
                    {
                        // This action is supplied only with season premium and without the full
                        // season; otherwise onBuyFullSeason is null.
                        viewModel.launch(Dispatchers.Main) {
                            onDismiss(null)
                            onShowPremiumClick(viewModel.activity)
                            AnalyticsManager.get().View_Shop_Additional(
                                view = viewModel.inputState.view,
                                attemptUser = viewModel.inputState.userAttempt,
                                fromScreen = ScreensNames.WIN
                            )
                        }
                    }
                } else null,
                onDismiss = {
                    dismissWithAnimation {
                        // Unlike the other exits, this one animates the sheet away before
                        // notifying the caller.
                        onDismiss(null)
                    }
                }
            )
        }
    }
}

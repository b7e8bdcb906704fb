/*
 * Compose body shared by several dialog fragments and chosen by index. Each branch casts the
 * fragment to its subclass and reads the fields its screen needs. Most branches hand the
 * fragment's dismiss to the screen as its close action. Index 3 wraps its content in a modal
 * bottom sheet whose close action first animates the sheet away and then dismisses the fragment.
 */
package com.galvibex.android.app.ui.fragment.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galvibex.android.app.compose.view.cards.CardPackClaimingScreen
import com.galvibex.android.app.compose.view.common.ClaimingRewardView
import com.galvibex.android.app.compose.view.game.OutOfLivesDialog
import com.galvibex.android.app.compose.view.tutorial.HowToWithdrawCashScreen
import com.galvibex.android.app.compose.view.tutorial.HowWeMakeCashScreen
import kotlinx.coroutines.launch

class DialogComposeContent(private val fragment: BaseDialogFragment, private val index: Int) {

    /**
     * Declaring invoke as an operator lets callers write content() inside a composable.
     */
    @Composable
    operator fun invoke() {
        when(index) {
            0 -> {
                val fr = fragment as CardPackClaimingDialogFragment
                // If the index and fragment type do not match, the cast throws ClassCastException
                // during composition.
                CardPackClaimingScreen(
                    PackRarity = fr.packRarity,
                    avatarParts = fr.avatarParts,
                    packId = fr.packId,
                    fr::dismiss,
                    null
                )
            }
            1 -> {
                val fr = fragment as ClaimLevelRewardDialogFragment
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ClaimingRewardView(token = fr.token, null)
                }
            }
            2 -> {
                val fr = fragment as HowToDialogFragment
                // Only HOW_WE_MAKE_CASH gets its own screen, and every other type shows the
                // withdraw screen.
                when(fr.type) {
                    HowToDialogFragment.Type.HOW_WE_MAKE_CASH -> HowWeMakeCashScreen(fr::dismiss)
                    else -> HowToWithdrawCashScreen(fr::dismiss)
                }
            }
            3 -> {
                val fr = fragment as LivesInfoDialogFragment
                val scope = rememberCoroutineScope()
                // skipPartiallyExpanded opens the sheet straight to full height.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // The fragment is dismissed only after the hide coroutine completes, and
                // invokeOnCompletion still dismisses it if hiding is cancelled.
                val hideSheet: () -> Unit = {
                    scope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        fr.dismiss()
                    }
                }
                // A swipe or a scrim tap calls onDismissRequest, which dismisses the fragment
                // directly without the hide step.
                ModalBottomSheet(
                    onDismissRequest = {
                        fr.dismiss()
                    }, sheetState = sheetState, containerColor = Color.Transparent,
                    contentColor = Color.Transparent, scrimColor = Color.Black.copy(0.5f)
                ) {
                    LivesInfoSheetContent(fr = fr, hideSheet = hideSheet, scope = scope, sheetState = sheetState)
                }
            }
            else -> {
                val fr = fragment as OutOfLivesDialogFragment
                // The dialog's action buys a speed lottery and then dismisses.
                OutOfLivesDialog(lives = fr.lives) {
                    fr.buySpeedLottery()
                    fr.dismiss()
                }
            }
        }
    }

}

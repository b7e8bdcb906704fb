/*
 * A no-argument callback whose action depends on kind, with first and second cast to fit it: kinds
 * 0 and 1 both hide a sheet and then call onDone, while other kinds treat first as an onboarding
 * step and second as its handler.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class MiningSheetActions(
    private val first: Any?,
    private val second: Any?,
    private val onDone: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                // onDone waits for the suspending hide() to finish; if the scope is cancelled
                // first, onDone never runs.
                scope.launch {
                    sheetState.hide()
                    onDone()
                }
            }
            1 -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                scope.launch {
                    sheetState.hide()
                    onDone()
                }
            }
            else -> {
                val step = first as MiningOnboardingStep
                @Suppress("UNCHECKED_CAST")
                val onStepSettled = second as (MiningOnboardingStep) -> Unit
                // Only UpgradeButton advances the handler; every step still reaches onDone.
                if (step == MiningOnboardingStep.UpgradeButton) {
                    onStepSettled(MiningOnboardingStep.FirstAffordableUpgrade)
                }
                onDone()
            }
        }
    }
}

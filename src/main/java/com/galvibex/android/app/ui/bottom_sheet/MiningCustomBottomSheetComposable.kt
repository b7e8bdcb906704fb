/*
 * Supplies the mining bottom sheet's content as a composable function object that passes the
 * fragment's view model, activity, callbacks and state holders to MiningCustomBottomSheetContent.
 * The content receives current state values plus toggles or setters to change them, so it
 * recomposes from MutableState objects owned by the caller.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galvibex.android.app.compose.view.mining.MiningCustomBottomSheetContent
import com.galvibex.android.app.compose.view.mining.MiningOnboardingStep

class MiningCustomBottomSheetComposable(val fragment: MiningCustomBottomSheetFragment,
    val onStart: () -> Unit, val miningCallback: `MiningCustomBottomSheetFragment$createMiningCallback$1`,
    val onAction: () -> Unit, val expandedState: MutableState<Boolean>, val collapsedState: MutableState<Boolean>,
    val onboardingStepState: MutableState<MiningOnboardingStep>,
    val loadingState: MutableState<Boolean>) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The lambdas flip the expanded and collapsed flags; action 0 refreshes the view model and
        // action 1 notifies the home activity.
        MiningCustomBottomSheetContent(
            fragment.viewModel, fragment.requireActivity(), onStart, miningCallback, expandedState.value, { expandedState.value = !expandedState.value },
            MiningCustomBottomSheetAction(fragment, 0), onAction, { collapsedState.value = !collapsedState.value }, MiningCustomBottomSheetAction(fragment, 1),
            onboardingStepState.value, onboardingStepState::setValue, loadingState.value
        )
    }
}

/*
 * Supplies the body of the avatar card detail sheet as a composable function object. It reads the
 * card, premium flag and mode from the fragment, plus the expanded and visible states, and builds
 * five click actions. All of these go to AvatarCardDetailBottomSheet. Each action sits in the
 * composer's remembered slots in a fixed sequence, so the rememberedValue calls must happen in the
 * same order on every run. Reading expandedState and visibleState during composition makes this
 * body recompose when either changes.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galvibex.android.app.compose.view.cards.AvatarCardDetailBottomSheet
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class AvatarCardDetailContent(
    val sheetState: SheetState,
    val expandedState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val fragment: AvatarCardDetailBottomSheetFragment,
    val scope: CoroutineScope
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // When the composer reports that no execution is needed, the whole body is skipped through
        // skipToGroupEnd in the else branch.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                // Trace events are only emitted while a trace is recording, and each start is
                // paired with the traceEventEnd call at the end of the body.
                traceEventStart(-472482998, changed, -1, "com.galvibex.android.app.ui.bottom_sheet.AvatarCardDetailBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (AvatarCardDetailBottomSheetFragment.kt:113)")
            }
            val avatarPart = fragment.avatarPart
            val hasPremium = fragment.hasPremium
            val mode = fragment.mode
            // requireActivity throws if the fragment is not attached, so this content may only
            // compose while the fragment has an activity.
            val activity = fragment.requireActivity()
            val expanded = expandedState.value
            val visible = visibleState.value

            // Each action is remembered and only recreated when its captured values change
            val expandChanged = composer.changedInstance(scope) or composer.changed(sheetState) or composer.changedInstance(fragment)
            // On the first composition rememberedValue returns Composer.Empty, which forces the
            // action to be created and stored once.
            var expandAction = composer.rememberedValue()
            if (expandChanged || expandAction === Composer.Empty) {
                val action = AvatarCardDetailExpandAction(sheetState, expandedState, visibleState, fragment, scope)
                composer.updateRememberedValue(action)
                expandAction = action
            }
            val onExpand = expandAction as Function0<Unit>

            val activateChanged = composer.changedInstance(fragment) or composer.changedInstance(scope) or composer.changed(sheetState)
            var activateAction = composer.rememberedValue()
            if (activateChanged || activateAction === Composer.Empty) {
                // Code 0 makes the action notify onActivateCard with the fragment's avatarPart
                // before hiding the sheet.
                activateAction = AvatarCardDetailAction(fragment, scope, sheetState, 0)
                composer.updateRememberedValue(activateAction)
            }
            val onActivate = activateAction as Function0<Unit>

            // The burn action captures only the fragment and the two state holders, so only a new
            // fragment instance forces it to be rebuilt; a new scope or sheet state keeps the
            // stored one.
            val burnChanged = composer.changedInstance(fragment)
            var burnAction = composer.rememberedValue()
            if (burnChanged || burnAction === Composer.Empty) {
                burnAction = AvatarCardBurnAction(fragment, expandedState, visibleState, 1)
                composer.updateRememberedValue(burnAction)
            }
            val onBurn = burnAction as Function0<Unit>

            val dismissChanged = composer.changedInstance(scope) or composer.changed(sheetState) or composer.changedInstance(fragment)
            var dismissAction = composer.rememberedValue()
            if (dismissChanged || dismissAction === Composer.Empty) {
                // The three-argument constructor gives code 1, the branch that only hides and
                // dismisses.
                dismissAction = AvatarCardDetailAction(scope, sheetState, fragment)
                composer.updateRememberedValue(dismissAction)
            }
            val onDismiss = dismissAction as Function0<Unit>

            val unlockChanged = composer.changedInstance(fragment) or composer.changedInstance(scope) or composer.changed(sheetState)
            var unlockAction = composer.rememberedValue()
            if (unlockChanged || unlockAction === Composer.Empty) {
                // Code 2 falls into the else branch of AvatarCardDetailAction, which calls
                // onUnlockWithPremium before hiding.
                unlockAction = AvatarCardDetailAction(fragment, scope, sheetState, 2)
                composer.updateRememberedValue(unlockAction)
            }
            // Actions are passed by position in the order expand, activate, burn, dismiss, unlock,
            // so reordering them would wire each button to a different behaviour.
            AvatarCardDetailBottomSheet(avatarPart, hasPremium, mode, activity, expanded, visible, onExpand, onActivate, onBurn, onDismiss, unlockAction as Function0<Unit>, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Closes an avatar card detail sheet, first notifying the fragment's callback when the action code
 * asks for it. Every branch launches a coroutine in the given scope that waits for the sheet's
 * hide animation to finish before dismissing the fragment, so the dialog never disappears
 * mid-animation.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// action 0 activates the card, 1 only closes the sheet, any other value unlocks with premium
@OptIn(ExperimentalMaterial3Api::class)
class AvatarCardDetailAction(
    val fragment: AvatarCardDetailBottomSheetFragment,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val action: Int
) : Function0<Unit> {

    /**
     * Fixes the action to 1, which gives a dismiss-only action with no callback.
     */
    constructor(scope: CoroutineScope, sheetState: SheetState, fragment: AvatarCardDetailBottomSheetFragment) :
        this(fragment, scope, sheetState, 1)

    override fun invoke() {
        when (action) {
            0 -> {
                // The callback runs synchronously before the hide is launched, so onActivateCard
                // fires even if the hide coroutine is later cancelled; a null callback just skips
                // the notification.
                fragment.callback?.onActivateCard(fragment.avatarPart)
                scope.launch {
                    sheetState.hide()
                    fragment.dismiss()
                }
            }
            1 -> {
                scope.launch {
                    sheetState.hide()
                    fragment.dismiss()
                }
            }
            else -> {
                // Any code other than 0 or 1 ends up here; the unlock sheet path passes 2.
                fragment.callback?.onUnlockWithPremium()
                scope.launch {
                    sheetState.hide()
                    fragment.dismiss()
                }
            }
        }
    }
}

/*
 * Runs one of two actions for the avatar card detail sheet, chosen by caseIndex: index 0 dismisses
 * the sheet only when neither state flag is set, and any other index starts a card burn through
 * the fragment's callback. Both MutableState flags are passed to the result and state actions
 * built here, so those actions work on the same state as this one.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.MutableState

class AvatarCardBurnAction(
    private val fragment: AvatarCardDetailBottomSheetFragment,
    private val visibleState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                if (!visibleState.value && !dismissState.value) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            else -> {
                // Guard against starting a second burn while one is running
                if (!visibleState.value) {
                    // Set before calling out, so another invoke while the burn runs finds true and
                    // does nothing.
                    visibleState.value = true
                    val callback = fragment.callback
                    val avatarPart = fragment.avatarPart
                    if (callback != null && avatarPart != null) {
                        callback.onBurnCard(
                            avatarPart,
                            BurnCardResultAction(0, visibleState, dismissState),
                            BurnCardStateAction(visibleState, 0)
                        )
                    }
                }
            }
        }
    }
}

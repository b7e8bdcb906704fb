/*
 * Bundles several sheet actions behind one function object, with two untyped arguments that each
 * branch casts to its own types. The argument order differs between branches, and a code paired
 * with the wrong arguments throws ClassCastException.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import com.galvibex.android.app.model.ClaimingData
import com.galvibex.android.app.utility.PrefsUtils

// action 0 toggles two states, 1 removes a claimed card pack, any other value closes the season progress sheet
class SheetStateAction(
    val action: Int,
    val first: Any?,
    val second: Any?
) : Function0<Unit> {

    /**
     * Puts the state first and the fragment second to match the casts in the else branch, and uses
     * code 2 to reach it.
     */
    constructor(fragment: SeasonProgressBottomSheetFragment, state: MutableState<Boolean>) : this(2, state, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (action) {
            0 -> {
                val state = first as MutableState<Boolean>
                val otherState = second as MutableState<Boolean>
                // Always leaves the first state false and the second true, whatever they held
                // before, so running it twice changes nothing more.
                state.value = false
                otherState.value = true
            }
            1 -> {
                val claimingBottomSheetFragment = first as ClaimingBottomSheetFragment
                val claimingData = second as ClaimingData
                claimingBottomSheetFragment.binding.claimingView.removeCardPack(claimingData.cardPack)
                claimingBottomSheetFragment.binding.claimingView.setData(1)
                // Saves whether anything is left to claim right after the removal, so
                // "user_can_claim" matches the updated view.
                PrefsUtils.setBoolean("user_can_claim", claimingBottomSheetFragment.binding.claimingView.isAnythingToClaim())
                claimingBottomSheetFragment.binding.actionBar.refresh()
                // The sheet closes only when nothing is left to claim and the check-in banner
                // state is missing or disabled; dismissAllowingStateLoss lets it close even after
                // the state has been saved.
                if (!claimingBottomSheetFragment.binding.claimingView.isAnythingToClaim()) {
                    val checkinBannerState = claimingBottomSheetFragment.viewModel.checkinBannerState
                    if (checkinBannerState == null || !checkinBannerState.isEnabled) {
                        claimingBottomSheetFragment.dismissAllowingStateLoss()
                    }
                }
            }
            else -> {
                val seasonProgressBottomSheetFragment = second as SeasonProgressBottomSheetFragment
                val state = first as MutableState<Boolean>
                // The state is reset before the dismissal, so it already reads false when the
                // sheet goes away.
                state.value = false
                seasonProgressBottomSheetFragment.dismissAllowingStateLoss()
            }
        }
    }
}

/*
 * Callback that takes a disabled flag and forwards it to the rewarded video buttons of one of two
 * dialog fragments, chosen by index.
 */
package com.galvibex.android.app.ui.fragment.dialog

class RewardedButtonsEnabledCallback(private val fragment: BaseDialogFragment, private val index: Int) :
    Function1<Boolean, Unit> {
    override fun invoke(disabled: Boolean) {
        // Any index other than 0 assumes a ClaimLottoDialogFragment.
        when(index) {
            0 -> {
                (fragment as ClaimInstantRaffleRewardDialogFragment).binding.rewardedVideoButtons.disabledButtons(disabled)
            }
            else -> {
                (fragment as ClaimLottoDialogFragment).binding.rewardedVideoButtons.disabledButtons(disabled)
            }
        }
    }

}

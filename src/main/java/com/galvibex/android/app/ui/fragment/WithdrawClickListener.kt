/*
 * Handles the withdraw screen's clicks, with the action code choosing the target: support page,
 * back, the withdraw button, two how-to dialogs, or a how-to-win-cash sheet for any other code.
 * All work runs in the fragment's scope, using its handler, binding, balance and requiredCents.
 * The withdraw button either shows a timed tooltip when the balance is short, or routes the user
 * by account type and remote config to sign-up, direct withdrawal or payment method selection.
 */
package com.galvibex.android.app.ui.fragment

import android.animation.ObjectAnimator
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.PaymentMethodSelectionBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.WithdrawSignUpBottomSheetFragment
import com.galvibex.android.app.ui.fragment.dialog.HowToDialogFragment
import com.galvibex.android.app.utility.Utility

class WithdrawClickListener(
    private val withdrawFragment: WithdrawFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(withdrawFragment) {
            when (action) {
                SUPPORT -> Utility.openUrl(requireContext(), "https://wiki.example/community/support/")
                CLOSE_CLICK -> activity?.onBackPressed()
                BUTTON_CLICK -> {
                    // The check is strict: with requiredCents 500, a balance of 499 shows the
                    // tooltip and 500 goes on to withdraw.
                    if (requiredCents > currentBalance().tokenCentsInt) {
                        // Balance too low: fade in the tooltip and hide it again after a delay
                        handler.run {
                            // Dropping the pending hide first means a second tap restarts the 3000
                            // ms window instead of an earlier hide cutting it short.
                            hideRunnable?.let { removeCallbacks(it) }
                            binding.tooltip.visibility = View.VISIBLE
                            binding.tooltip.alpha = 0f
                            ObjectAnimator.ofFloat(binding.tooltip, "alpha", 0f, 1f).apply {
                                duration = 300
                            }.start()

                            // The runnable returned here is kept in hideRunnable so the next
                            // short-balance tap can cancel it.
                            androidx.compose.material.ripple.a_2(withdrawFragment, 27)
                                .let {
                                    hideRunnable = it
                                    postDelayed(it, 3000)
                                }
                        }
                        val amount = Utility.formatTokenAmount(requiredCents)
                        val dollars = Utility.formatUsdAmount(requiredCents, false)
                        // The requirement appears as a token amount followed by its approximate
                        // USD value in brackets.
                        binding.tooltipText.text =
                            getString(R.string.text_reach_s_to_withdraw, "$amount (\u2248$dollars)")
                    } else {
                        val user = Profile.getLoggedInUser()
                        // Only a logged-in user with isAnonymous 1 gets the sign-up sheet; having
                        // no logged-in user counts as not anonymous.
                        if (user != null && user.isAnonymous == 1) {
                            WithdrawSignUpBottomSheetFragment.show(requireActivity())
                        } else {
                            // A config value of 0, also the default when unset, withdraws
                            // directly; any other value opens the payment method sheet with
                            // payment actions 0 and 1 and one lambda, all bound to this fragment.
                            if (RemoteConfig.getIntValue("app_withdrawal_local_payment", 0) == 0) {
                                startWithdrawal()
                            } else {
                                PaymentMethodSelectionBottomSheetFragment.show(
                                    requireActivity(),
                                    WithdrawPaymentAction(this, 0),
                                    WithdrawPaymentAction(this, 1),
                                    WithdrawLambda(this, 0)
                                )
                            }
                        }
                    }
                }
                HOW_TO_CLICK -> {
                    HowToDialogFragment.show(this.activity, HowToDialogFragment.Type.HOW_TO_WITHDRAW_CASH)
                }
                HOW_WE_MAKE_MONEY_CLICK -> {
                    HowToDialogFragment.show(this.activity, HowToDialogFragment.Type.HOW_WE_MAKE_CASH)
                }
                else -> HowToWinCashBottomSheetFragment.show(this.activity)
            }
        }
    }

    companion object {
        private const val SUPPORT = 0
        private const val CLOSE_CLICK = 1
        private const val BUTTON_CLICK = 2
        private const val HOW_TO_CLICK = 3
        private const val HOW_WE_MAKE_MONEY_CLICK = 4
    }
}

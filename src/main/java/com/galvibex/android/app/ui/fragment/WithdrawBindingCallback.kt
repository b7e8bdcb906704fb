/*
 * Applies observed values to the withdraw screen, with the action code fixing what the argument
 * holds: 1 a loading flag, 0 the token to display, and anything else a list of tokens for the
 * adapter. The argument is cast without a check, so a value of another type throws
 * ClassCastException. Balances come from the view model's prefs and the fragment's requiredCents,
 * and the token branch also sets the withdraw tab's notification dot on the home activity.
 */
package com.galvibex.android.app.ui.fragment

import android.text.TextUtils
import android.view.View
import com.galvibex.android.app.databinding.FragmentWithdrawBinding
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.BaseHomeActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.TabBar
import com.galvibex.android.app.view.button.ButtonView

class WithdrawBindingCallback(
    private val binding: FragmentWithdrawBinding,
    private val withdrawFragment: WithdrawFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {
            1 -> {
                val isLoading = arg as Boolean
                // Only the end of loading updates the screen; a true flag leaves the content and
                // loading views as they are.
                if (!isLoading) {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    binding.balance.text = Utility.formatBalance(
                        withdrawFragment.viewModel.prefs().getInt("pref_user_usd_cents")
                    )

                    val viewModel = withdrawFragment.viewModel
                    // The PayPal account row shows only when PayPal is connected and user info is
                    // present; if either is missing, the row is hidden.
                    if (viewModel.paypalConnected) {
                        if (viewModel.paypalUserInfo != null) {
                            binding.connectedPaypalLayout.visibility = View.VISIBLE
                            binding.connectedPaypalText.text = viewModel.paypalUserInfo!!.accountName
                        } else {
                            binding.connectedPaypalLayout.visibility = View.GONE
                        }
                    } else {
                        binding.connectedPaypalLayout.visibility = View.GONE
                    }

                    // A banned user sees the banned title and a disabled withdraw button;
                    // otherwise the button returns to its default state.
                    if (viewModel.banned) {
                        binding.bannedTitle.visibility = View.VISIBLE
                        binding.withdrawButton.changeState(ButtonView.State.DISABLED)
                    } else {
                        binding.bannedTitle.visibility = View.GONE
                        binding.withdrawButton.changeState(ButtonView.State.DEFAULT)
                    }
                }
            }
            0 -> {
                val token = arg as VirtualToken
                val balance = binding.balance
                val balanceIcon = binding.balanceIcon
                val usdBalanceLayout = binding.usdBalanceLayout

                val cachedToken = PrefsUtils.getCachedToken()
                // The USD balance is shown separately unless the cached token is the displayed currency or USD
                if (!TextUtils.equals(cachedToken?.ticker, token.currency.ticker)
                    && !TextUtils.equals(cachedToken?.ticker, "USD")) {
                    // Here the token amount goes in the main balance and the USD cents from prefs
                    // go in the separate row.
                    usdBalanceLayout.visibility = View.VISIBLE
                    ImageUtils.loadImage(withdrawFragment.context, balanceIcon, cachedToken?.icon)
                    balance.text = Utility.formatCents(token.tokenCentsInt, true)
                    binding.usdBalance.text =
                        Utility.formatCents(withdrawFragment.viewModel.prefs().getInt("pref_user_usd_cents"), false)
                } else {
                    // In both branches the icon comes from the cached token, which may be null,
                    // while the amount comes from the displayed token.
                    usdBalanceLayout.visibility = View.GONE
                    ImageUtils.loadImage(withdrawFragment.context, balanceIcon, cachedToken?.icon)
                    balance.text = Utility.formatCents(token.tokenCentsInt, true)
                }

                withdrawFragment.activity?.let { activity ->
                    if (activity is HomeActivity) {
                        // The dot gets 1 when the balance meets the requirement or exceeds it:
                        // with requiredCents 1000, a tokenCentsInt of 1000 gives 1 and 999 gives
                        // 0. Other activities get no dot update.
                        val canWithdraw =
                            if (token.tokenCentsInt >= withdrawFragment.requiredCents) 1 else 0
                        (activity as BaseHomeActivity).tabBar()
                            .showNotificationDot(TabBar.WITHDRAW_OR_REFERRAL, canWithdraw)
                    }
                }
            }
            else -> {
                val tokens = arg as ArrayList<*>
                // An empty list hides the whole withdraw section and leaves the adapter untouched.
                if (tokens.isEmpty()) {
                    binding.withdrawContentLayout.visibility = View.GONE
                } else {
                    binding.withdrawContentLayout.visibility = View.VISIBLE
                    withdrawFragment.adapter.let {
                        val context = withdrawFragment.requireContext()
                        // The adapter is prepared with the context and given it before the items
                        // are swapped and all rows redrawn.
                        it.prepare(context)
                        it.context = context
                        @Suppress("UNCHECKED_CAST")
                        it.items = tokens as ArrayList<Token>
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}

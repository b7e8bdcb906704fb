/*
 * Implements the withdraw feature hooks. It exposes whether the stored cash balance meets the
 * remote-config minimum, and it opens the help dialogs, the support page and the host fragment.
 * Eligibility is computed once at construction and recomputed only in getHostFragment, so
 * collectors of getState see balance changes only after that call.
 */
package com.galvibex.android.app.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.feature.withdraw.api.WithdrawBindings
import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment
import com.galvibex.android.feature.withdraw.ui.tutorial.HowToDialogFragment

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class WithdrawBindingsImpl(
    val context: Context,
    val sharedPrefs: SharedPrefsHelper,
) : WithdrawBindings {

    /**
     * Re-read from remote config on every access and converted from dollars to cents; with the
     * default of 10, the threshold is 1000 cents.
     */
    private val minWithdrawalCents: Int
        get() {
            val limitDollars = RemoteConfig.getIntValue(
                RemoteConfig.KEY_WALLET_MIN_WITHDRAWAL_LIMIT,
                10
            )
            return limitDollars * 100
        }

    /**
     * Example: a stored balance of 950 cents against a 1000-cent threshold makes the initial state
     * false.
     */
    private val canWithdrawState = MutableStateFlow(
        sharedPrefs.getInt("pref_user_usd_cents") >= minWithdrawalCents
    )

    /**
     * Read-only view returned by getState, so only this class can change eligibility.
     */
    private val state: StateFlow<Boolean> = canWithdrawState.asStateFlow()

    override fun attach(activity: FragmentActivity) {
        HowToWinCashBottomSheetFragment.show(activity)
    }

    override fun getState(): StateFlow<Boolean> = state

    override fun open(context: Context) {
        AppUtils.openUrl(context, "https://wiki.app.example/community/support/")
    }

    /**
     * Assigning an equal value emits nothing new, because StateFlow conflates equal values.
     */
    override fun getHostFragment(): WithdrawHostFragment {
        // Refresh the withdraw eligibility before the host screen is shown
        canWithdrawState.value = sharedPrefs.getInt("pref_user_usd_cents") >= minWithdrawalCents
        return WithdrawHostFragment.newInstance()
    }

    override fun showHowToWithdraw(fragmentManager: FragmentManager, tag: String) {
        HowToDialogFragment().apply { type = HowToDialogFragment.Type.HOW_TO_WITHDRAW_CASH }
            .show(fragmentManager, tag)
    }

    override fun showHowWeMakeCash(fragmentManager: FragmentManager, tag: String) {
        HowToDialogFragment().apply { type = HowToDialogFragment.Type.HOW_WE_MAKE_CASH }
            .show(fragmentManager, tag)
    }

    override fun showHowToWinCash(fragmentManager: FragmentManager, tag: String) {
        HowToWinCashBottomSheetFragment().show(fragmentManager, tag)
    }
}

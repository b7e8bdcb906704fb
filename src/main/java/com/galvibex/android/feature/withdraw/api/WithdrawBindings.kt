package com.galvibex.android.feature.withdraw.api

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the withdrawal flow's public contract for navigation.
 */
interface WithdrawBindings {
    /**
     * Shows, over the given Activity, how cash is won.
     */
    fun attach(activity: FragmentActivity)

    /**
     * Withdraw state exposed to callers: whether the balance reaches the minimum withdrawal.
     */
    fun getState(): StateFlow<Boolean>

    /**
     * Opens the withdraw support page from the given context.
     */
    fun open(context: Context)

    /**
     * Returns the fragment that hosts the withdraw flow, for callers that embed it.
     */
    fun getHostFragment(): WithdrawHostFragment

    /** The sheets and tutorials the withdraw screen asks its host to show, under the given tag. */
    fun showHowToWithdraw(fragmentManager: FragmentManager, tag: String)

    fun showHowWeMakeCash(fragmentManager: FragmentManager, tag: String)

    fun showHowToWinCash(fragmentManager: FragmentManager, tag: String)
}

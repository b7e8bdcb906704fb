package com.galvibex.android.feature.withdraw.api

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the withdrawal flow's public contract for navigation.
 */
interface WithdrawBindings {
    /**
     * Open the withdraw flow from the given Activity.
     */
    fun open(activity: androidx.fragment.app.FragmentActivity)

    /**
     * Withdraw state exposed to callers.
     */
    val state: StateFlow<*>

    /**
     * Open the withdraw flow from the given context.
     */
    fun launch(context: Context)

    /**
     * Returns the fragment that hosts the withdraw flow, for callers that embed it instead of
     * using open or launch.
     */
    fun createHostFragment(): WithdrawHostFragment
}

package com.galvibex.android.feature.mining

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.mining.model.Mining

/**
 * Public API on this package.
 */
interface MiningEntry {
    /**
     * Requests to show a [Mining] in the **supplied** [FragmentActivity].
     */
    fun showMiningSheet(
        activity: FragmentActivity,
        mining: Mining,
        forceOpen: Boolean = false,
        onComplete: (() -> Unit)? = null
    )

    /**
     * Requests to show a list of [Mining], optionally for the given [miningId].
     */
    fun showMiningList(activity: FragmentActivity, miningId: Int?, forceOpen: Boolean = false)
}

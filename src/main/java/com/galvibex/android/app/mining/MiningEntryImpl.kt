/*
 * Opens mining bottom sheets from a FragmentActivity: the list sheet through the activity's
 * fragment manager, and a single-mine sheet through the sheet's own show helper. A caller's plain
 * Kotlin dismiss lambda is adapted into the sheet's DismissCallback interface. When no lambda is
 * given, null is passed on and no callback object is created.
 */
package com.galvibex.android.app.mining

import androidx.fragment.app.FragmentActivity

import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningListBottomSheetFragment
import com.galvibex.android.feature.mining.MiningEntry
import com.galvibex.android.feature.mining.model.Mining

import javax.inject.Singleton

@Singleton
class MiningEntryImpl : MiningEntry {
    override fun showMiningList(activity: FragmentActivity, openMineId: Int?, showGiftAmount: Boolean) {
        activity.supportFragmentManager.apply {
            val bottomSheetFragment = MiningListBottomSheetFragment.newInstance(openMineId, showGiftAmount)
            bottomSheetFragment.show(this, MiningListBottomSheetFragment.TAG)
        }
    }

    override fun showMiningSheet(activity: FragmentActivity, mining: Mining, isMineAvailableWhenUnlocked: Boolean, onDismiss: (() -> Unit)?) {
        // The let turns a null onDismiss into a null callback; otherwise each dismissed() call
        // forwards to the lambda.
        MiningBottomSheetFragment.show(activity, mining, isMineAvailableWhenUnlocked, onDismiss?.let {
            object : BaseBottomSheetDialogFragment.DismissCallback {
                override fun dismissed() {
                    it.invoke()
                }
            }
        })
    }
}

/*
 * Raises the elevation of the withdraw form's root frame as its scroll view scrolls, and reaches
 * full elevation once the scroll passes the fragment's scroll threshold.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import kotlin.math.min

class WithdrawFormScrollListener(private val fragment: WithdrawFormBottomSheetFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollView = fragment.binding.scrollView
        val threshold = fragment.scrollThreshold

        // Elevation grows with scroll progress (0-1) up to 6
        if (fragment.binding.rootFrame != null) {
            // With a threshold of 200, scrollY 50 gives 50 / 200 * 6 = 1.5, and any scrollY past
            // 200 stays at 6.
            val progress = min(scrollView.scrollY, threshold)
            ViewCompat.setElevation(
                fragment.binding.rootFrame,
                progress.toFloat() / threshold * 6
            )
        }
    }
}

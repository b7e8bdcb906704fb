/*
 * Counts down once a second from the given time, writes the formatted remaining time into the
 * sheet's timeToEnd text and dismisses the sheet when it ends.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.CountDownTimer
import com.galvibex.android.core.utils.DateUtils

class AssetLeaderboardCountdownTimer(private val fragment: AssetLeaderboardBottomSheetFragment, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.timeToEnd.text = DateUtils.formatClock(millisUntilFinished)
    }

    override fun onFinish() {
        fragment.dismissAllowingStateLoss()
    }
}

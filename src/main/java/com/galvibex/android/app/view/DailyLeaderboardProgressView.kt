/*
 * Shows the user's ticket count against a target, as formatted numbers and a progress bar, and
 * marks the target as completed at 100 percent or more. The count is read once from
 * PrefsUtils.getInt2("pref_user_tickets") and used for both the text and the bar.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewDailyLeaderboardProgressBinding
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

class DailyLeaderboardProgressView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    var binding: ViewDailyLeaderboardProgressBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_daily_leaderboard_progress,
            this,
            true
        )
    }

    fun setData(minimalTicketsCount: Int) {
        val actualTicketsCount = PrefsUtils.getInt2("pref_user_tickets")

        binding.actualTickets.text = Utility.formatNumber(actualTicketsCount, 100000)

        binding.finalTickets.text = Utility.formatNumber(minimalTicketsCount, 100000)

        // The value is truncated before the comparison below, e.g. 999 of 1000 gives 99 and is not
        // completed. 250 of 1000 gives 25.
        var progress = (100f * actualTicketsCount / minimalTicketsCount.toFloat()).toInt()

        // Whenever the user has zero tickets, the bar shows 0, whatever minimalTicketsCount is.
        if (actualTicketsCount == 0) progress = 0

        binding.progress.progress = progress

        // For example, 1200 of 1000 gives 120, so the target text is replaced by the completed
        // string.
        if (progress >= 100) {
            binding.finalTickets.text = context.getString(R.string.text_completed2)
        }
    }
}

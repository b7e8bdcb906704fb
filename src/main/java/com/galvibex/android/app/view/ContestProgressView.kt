/*
 * Shows how many tickets the user holds against a target count, as two formatted numbers and a
 * progress bar. setData reads the user's count from PrefsUtils.getInt2("pref_user_tickets") and
 * takes the target from the caller.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewContestProgressBinding
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

class ContestProgressView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: ViewContestProgressBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_contest_progress,
            this,
            true
        )
    }

    fun setData(minimalTicketsCount: Int) {
        binding.actualTickets.text = Utility.formatNumber(PrefsUtils.getInt2("pref_user_tickets"), 100000)

        binding.finalTickets.text = Utility.formatNumber(minimalTicketsCount, 100000)

        // Percentage as a float, e.g. 250 tickets against 1000 gives 25.0, so the bar gets 25.
        val progress = 100f * PrefsUtils.getInt2("pref_user_tickets") / minimalTicketsCount.toFloat()
        binding.progress.progress = progress.toInt()

        // The float is tested before truncation. So 999 of 1000 gives 99.9 and keeps the number,
        // while 1200 of 1000 swaps the target number for the completed text.
        if (progress >= 100) {
            binding.finalTickets.text = context.getString(R.string.text_completed2)
        }
    }
}

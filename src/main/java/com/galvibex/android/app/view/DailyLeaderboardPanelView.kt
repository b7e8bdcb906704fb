/*
 * A tappable leaderboard panel that shows a title built from the prize pool text and an embedded
 * progress view. setData fills the title and passes only the target ticket count to the progress
 * view, which reads the user's own count from preferences. It also installs a press effect and a
 * click listener.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewDailyLeaderboardPanelBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class DailyLeaderboardPanelView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private lateinit var binding: ViewDailyLeaderboardPanelBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_daily_leaderboard_panel,
            this,
            true
        )
    }

    fun setData(prizePool: String, actualTicketsCount: Int, minimalTicketsCount: Int, activity: FragmentActivity?) {
        binding.title.setText(
            context.getString(R.string.text_become_a_top_tickets_earner_to_win_cash_in_the_x_prize_pool, prizePool),
            null as Bitmap?
        )

        // The progress view reads the current ticket count itself, so only the target is passed
        // on.
        binding.progressView.setData(minimalTicketsCount)

        // The press effect listener is given this panel and the BUTTON type.
        setOnTouchListener(PressEffectListener(this@DailyLeaderboardPanelView, PressEffectListener.Type.BUTTON))
        // Clicks are consumed without any action
        setOnClickListener { }
    }
}

/*
 * Draws a seven-step streak track toward the wheel of cash from one streak number. Each setData
 * call first puts every day slot into a pending look, then writes the label for the current day.
 * It then walks the thresholds one by one, marking each passed day as reached with a check and
 * opening the slot after it. Because the reset runs first, visibility never depends on earlier
 * calls; only visibility and one label change per call.
 */
package com.galvibex.android.app.view.lucky_wheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galvibex.android.app.R

class WheelOfCashProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_progress_to_wheel_of_cash, this, true)
    }

    fun setData(actualStreak: Int) {
        // Baseline for every call: only day 1's current-day frame is shown, all reached frames and
        // checks are hidden and all day texts are visible. Resetting here keeps a lower streak
        // from keeping the checks of a higher earlier one.
        findViewById<FrameLayout>(R.id.myDay1)!!.visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.reachedDay1)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay1)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay1)!!.visibility = View.GONE

        findViewById<FrameLayout>(R.id.myDay2)!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.reachedDay2)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay2)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay2)!!.visibility = View.GONE

        findViewById<FrameLayout>(R.id.myDay3)!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.reachedDay3)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay3)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay3)!!.visibility = View.GONE

        findViewById<FrameLayout>(R.id.myDay4)!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.reachedDay4)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay4)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay4)!!.visibility = View.GONE

        findViewById<FrameLayout>(R.id.myDay5)!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.reachedDay5)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay5)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay5)!!.visibility = View.GONE

        findViewById<FrameLayout>(R.id.myDay6)!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.reachedDay6)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay6)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay6)!!.visibility = View.GONE

        // Day 7 has no current-day frame in this baseline; its reached frame is the only frame it
        // toggles.
        findViewById<FrameLayout>(R.id.reachedDay7)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textDay7)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.checkDay7)!!.visibility = View.GONE

        // Only the text of the day matching actualStreak gets the day label; values outside 1 to 7
        // match no branch and leave every label as it was.
        when(actualStreak) {
            1 -> findViewById<TextView>(R.id.textDay1)!!.text = context.getString(R.string.text_day_x, 1)
            2 -> findViewById<TextView>(R.id.textDay2)!!.text = context.getString(R.string.text_day_x, 2)
            3 -> findViewById<TextView>(R.id.textDay3)!!.text = context.getString(R.string.text_day_x, 3)
            4 -> findViewById<TextView>(R.id.textDay4)!!.text = context.getString(R.string.text_day_x, 4)
            5 -> findViewById<TextView>(R.id.textDay5)!!.text = context.getString(R.string.text_day_x, 5)
            6 -> findViewById<TextView>(R.id.textDay6)!!.text = context.getString(R.string.text_day_x, 6)
            7 -> findViewById<TextView>(R.id.textDay7)!!.text = context.getString(R.string.text_day_x, 7)
        }

        // Each block below runs for every threshold the streak exceeds, so their effects stack.
        // Example: actualStreak 3 passes the first two blocks, giving checks on days 1 and 2 with
        // their texts hidden, current-day frames on days 1, 2 and 3, and day 3's text showing its
        // label.
        if(actualStreak > 1) {
            findViewById<FrameLayout>(R.id.reachedDay1)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.checkDay1)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.myDay2)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textDay1)!!.visibility = View.GONE
        }
        if(actualStreak > 2) {
            findViewById<FrameLayout>(R.id.reachedDay2)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.checkDay2)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.myDay3)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textDay2)!!.visibility = View.GONE
        }
        if(actualStreak > 3) {
            findViewById<FrameLayout>(R.id.reachedDay3)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.checkDay3)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.myDay4)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textDay3)!!.visibility = View.GONE
        }
        if(actualStreak > 4) {
            findViewById<FrameLayout>(R.id.reachedDay4)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.checkDay4)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.myDay5)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textDay4)!!.visibility = View.GONE
        }
        if(actualStreak > 5) {
            findViewById<FrameLayout>(R.id.reachedDay5)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.checkDay5)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.myDay6)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textDay5)!!.visibility = View.GONE
        }
        // The last block reveals day 7's reached frame instead of a current-day frame. Day 7's
        // check stays hidden and its text stays visible, and any streak above 7 ends in this same
        // state but without a label write.
        if(actualStreak > 6) {
            findViewById<FrameLayout>(R.id.reachedDay6)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.checkDay6)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.reachedDay7)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textDay6)!!.visibility = View.GONE
        }
    }
}

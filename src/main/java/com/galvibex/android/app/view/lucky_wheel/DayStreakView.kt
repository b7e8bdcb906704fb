/*
 * Draws one tile of a spin streak by comparing the tile's streakDay with the user's current day,
 * myDay. setData writes the spin multiplier label. It then styles the tile as reached when myDay
 * is past it, or as upcoming otherwise. The tile for the current day also pulses.
 */
package com.galvibex.android.app.view.lucky_wheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.SpinDailyReward
import com.galvibex.android.app.model.StreakSpinInfo
import com.galvibex.android.app.util.DateFormatter

class DayStreakView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

	init {
		LayoutInflater.from(context).inflate(R.layout.view_day_streak, this, true)
	}

	private fun setReached() {
		findViewById<ImageView>(R.id.outsideBackground)!!.setBackgroundResource(R.drawable.ic_day_strike_background_green)
		findViewById<ImageView>(R.id.insideBackground)!!.setBackgroundResource(R.drawable.img_daily_streak_background_azure)
		findViewById<ImageView>(R.id.checkIcon)!!.visibility = View.VISIBLE
		findViewById<TextView>(R.id.day)!!.visibility = View.GONE
		findViewById<ImageView>(R.id.wof)!!.alpha = 0.4f
	}

	/**
	 * This restores every property that setReached changes, so a view that switches from reached
	 * to upcoming keeps none of the reached styling.
	 */
	private fun setUpcoming(streakSpinInfo: StreakSpinInfo, myDay: Int, spinDailyReward: SpinDailyReward?) {
		findViewById<ImageView>(R.id.outsideBackground)!!.setBackgroundResource(R.drawable.ic_day_strike_background_blue)
		findViewById<ImageView>(R.id.insideBackground)!!.setBackgroundResource(R.drawable.img_daily_streak_background_magnolia)
		findViewById<ImageView>(R.id.checkIcon)!!.visibility = View.GONE
		findViewById<TextView>(R.id.day)!!.visibility = View.VISIBLE
		findViewById<TextView>(R.id.day)!!.text = streakSpinInfo.streakDay.toString()
		findViewById<ImageView>(R.id.wof)!!.alpha = 1f
		// The countdown appears only on the tile right after the current day, and only when reward
		// info exists. For example, with myDay 3 it shows on streakDay 4 alone. Every other
		// upcoming tile hides it.
		if (streakSpinInfo.streakDay == myDay + 1 && spinDailyReward != null) {
			findViewById<TextView>(R.id.timeToNext)!!.visibility = View.VISIBLE
			findViewById<TextView>(R.id.timeToNext)!!.text = DateFormatter.formatTimeLeft(spinDailyReward.nextStreakDayTimestamp)
		} else {
			findViewById<TextView>(R.id.timeToNext)!!.visibility = View.GONE
		}
	}

	fun setData(streakSpinInfo: StreakSpinInfo, spinDailyReward: SpinDailyReward?, myDay: Int) {
		findViewById<TextView>(R.id.streak)!!.text = streakSpinInfo.spinsCountAvailable.toString() + "x"

		// With myDay 5, days 1 to 4 are reached and day 5 onward are upcoming. The current day
		// therefore uses the upcoming style.
		if (myDay > streakSpinInfo.streakDay) {
			setReached()
		} else {
			setUpcoming(streakSpinInfo, myDay, spinDailyReward)
		}

		// The pulse is started on the whole tile, and only for the tile whose streakDay equals
		// myDay.
		if (myDay == streakSpinInfo.streakDay) {
			startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_pulse))
		}
	}
}

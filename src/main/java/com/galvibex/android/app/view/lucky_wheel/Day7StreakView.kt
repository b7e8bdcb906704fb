/*
 * Shows a fixed day-7 streak card, inflated and labelled "day 7" once at construction; setData
 * only raises or flattens the card depending on whether it is the current streak day.
 */
package com.galvibex.android.app.view.lucky_wheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.galvibex.android.app.R
import com.galvibex.android.app.model.SpinDailyReward
import com.galvibex.android.app.model.StreakSpinInfo
import com.galvibex.android.app.utility.Utility

class Day7StreakView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_day_7_streak, this, true)
        setWidgets()
    }

    fun setData(streakSpinInfo: StreakSpinInfo, spinDailyReward: SpinDailyReward?, myDay: Int) {
        // Example: with streakDay 7 and myDay 7 the card gets 8 dp elevation, and any other myDay
        // sets it back to 0.
        findViewById<CardView>(R.id.cardLayout)!!.cardElevation = Utility.dpToPx(if(myDay == streakSpinInfo.streakDay) 8f else 0f)
    }

    fun setWidgets() {
        findViewById<TextView>(R.id.day)!!.text = context.getString(R.string.text_day_x, 7)
    }
}

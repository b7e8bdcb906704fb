/*
 * Fills a card describing a level: its ticket multiplier, level number, minimum experience and
 * ticket reward.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import kotlinx.android.synthetic.main.view_next_level_multiply.view.*

class NextLevelMultiplyView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_next_level_multiply, this, true)
    }

    // A null level hides the view. A non-null one shows the view again.
    fun setData(myLevel: Level?) {
        if (myLevel == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        ticketMultiplier.text = context.getString(R.string.text_ticket_multiplier_x, myLevel.levelMultiplier)
        levelText.text = context.getString(R.string.text_level, myLevel.level)
        xp.text = myLevel.minExperience.toString()
        // The reward is divided by the multiplier and the fraction dropped, so 300 tickets at
        // multiplier 2 shows 200.
        val reward = (myLevel.reward.tickets / myLevel.levelMultiplier).toInt()
        reward.toString().also { ticketsReward.text = it }
    }
}

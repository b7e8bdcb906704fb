/*
 * Shows the current user's own entry in a top earners list, with avatar, short name, money and
 * rank. init inflates the layout and wires a press effect plus a click that opens ProfileActivity.
 * setData stores the LastWinner and fills the views.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.R
import com.galvibex.android.app.model.LastWinner
import com.galvibex.android.app.ui.activity.ProfileActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class TopEarnersMyPositionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var winner: LastWinner

    init {
        LayoutInflater.from(context).inflate(R.layout.view_top_earners_my_position, this, true)
        setWidget()
    }

    fun setData(winner: LastWinner) {
        this.winner = winner
        ImageLoader.load(findViewById<BezelImageView>(R.id.avatar), winner.user.photo, R.drawable.ic_avatar_placeholder)
        findViewById<TextView>(R.id.name)!!.text = winner.user.firstNameWithLastNameOneChar
        findViewById<TextView>(R.id.money)!!.text = AppUtils.formatMoney(winner.moneyUsdCents)
        findViewById<TextView>(R.id.position)!!.text = winner.rank.toString()
        // The rank shows only when it is nonzero and below 100, e.g. 42 shows, while 0 or 150 hide
        // it.
        findViewById<TextView>(R.id.position)!!.visibility = if ((winner.rank < 100) && winner.rank != 0) View.VISIBLE else View.GONE
    }

    fun setWidget() {
        findViewById<LinearLayout>(R.id.layout)!!.setOnTouchListener(PressEffectListener(findViewById<LinearLayout>(R.id.layout)!!, PressEffectListener.Type.BUTTON))
        // winner is read when the click happens, not when the listener is attached, so the click
        // opens the profile of the winner from the latest setData call.
        findViewById<LinearLayout>(R.id.layout)!!.setOnClickListener{ ProfileActivity.start(context, winner.user.id) }
    }
}

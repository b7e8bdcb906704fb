/*
 * Fills the first onboarding card for adding Antonio with his reward amounts and description, and
 * wires its button to advance the onboarding host; calling setData again overwrites the texts and
 * replaces the listeners.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.galvibex.android.app.R
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class AntonioFirstView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_onboarding_antonio_first, this, true)
    }

    fun setData(antonioInfo: OnboardingHost.AntonioInfo, callback: OnboardingHost.Callback) {
        // The card gets a PressEffectListener for touch and a click listener whose only action is
        // calling moveToNext on the callback.
        findViewById<CardView>(R.id.addAntonioBtn)!!.setOnTouchListener(PressEffectListener(findViewById<CardView>(R.id.addAntonioBtn)!!, PressEffectListener.Type.BUTTON))
        findViewById<CardView>(R.id.addAntonioBtn)!!.setOnClickListener {
            callback.moveToNext()
        }

        // The cash text and icon are hidden when cashCents is 0. The text is still written below either
        // way, so only visibility depends on the value.
        if(antonioInfo.cashCents == 0) {
            findViewById<TextView>(R.id.cash)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.cashIcon)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.cash)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cashIcon)!!.visibility = View.VISIBLE
        }

        // Both amounts get a leading plus sign, and the percentage is the format argument of the
        // description string.
        findViewById<TextView>(R.id.cash)!!.text = "+${Utility.formatUsdCents(antonioInfo.cashCents)}"
        findViewById<TextView>(R.id.tickets)!!.text = "+${AppUtils.formatTickets(antonioInfo.tickets)}"
        findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_add_antonio_description, antonioInfo.percentage)
    }
}

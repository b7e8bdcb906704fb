package com.galvibex.android.app.view.onboarding

import com.galvibex.android.app.utility.Utility
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galvibex.android.app.R
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class FirstDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_onboarding_first_dialog, this, true)
    }

    /**
     * Returns the window coordinates of the ticket image's centre, raised by 0.45 × Utility.getScreenHeight().
     * Measured sizes are 0 before layout, so call this only after the view is laid out. Example:
     * an image at (100, 500) sized 80 × 80 with N() = 1000 gives (140, 90).
     */
    private fun getTicketPosition(): IntArray {
        val position = IntArray(2)
        findViewById<ImageView>(R.id.ticketReferralRewardImage)!!.getLocationInWindow(position)
        position[0] += findViewById<ImageView>(R.id.ticketReferralRewardImage)!!.measuredWidth / 2
        position[1] += findViewById<ImageView>(R.id.ticketReferralRewardImage)!!.measuredHeight / 2 - (Utility.getScreenHeight() * 0.45).toInt()
        return position
    }

    fun setData(ticketsCount: Int, callback: OnboardingHost.Callback) {
        findViewById<TextView>(R.id.reward)!!.text = "$ticketsCount"

        findViewById<TextView>(R.id.claimBtn)!!.setOnTouchListener(PressEffectListener(findViewById<TextView>(R.id.claimBtn)!!, PressEffectListener.Type.BUTTON))
        // The position is read at tap time, after layout. moveToNext follows 3000 ms after the tickets start.
        findViewById<TextView>(R.id.claimBtn)!!.setOnClickListener {
            callback.startTicketsAnimation(getTicketPosition())
            Handler().postDelayed({
                callback.moveToNext()
            }, 3000)
        }
    }
}

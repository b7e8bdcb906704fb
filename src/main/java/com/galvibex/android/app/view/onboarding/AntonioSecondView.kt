/*
 * Shows the second Antonio onboarding card, where the user claims a reward box. The claim tap
 * reports to the optional onboarding callback and starts the box. RewardBoxView then drives the
 * rest through its callback: its ticket and cash hooks are forwarded to the onboarding host, and
 * the ticket hook also schedules the move to the next step.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.galvibex.android.app.R
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class AntonioSecondView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_onboarding_antonio_second, this, true)
    }

    fun setData(antonioInfo: OnboardingHost.AntonioInfo, callback: OnboardingHost.Callback, onboardingCallback: OnboardingCallback?) {
        // rewardAnimationEnd answers by claiming tickets on the same box. Only tickets and
        // cashCents come from antonioInfo, and the last four arguments are fixed literals.
        findViewById<RewardBoxView>(R.id.rewardBox)!!.setData(object : RewardBoxView.Callback {
            override fun rewardAnimationEnd() {
                findViewById<RewardBoxView>(R.id.rewardBox)!!.claimTickets()
            }

            // Passes the start position on, then waits 3000 ms before moving to the next step.
            override fun startTicketsAnimation(startPosition: IntArray) {
                callback.startTicketsAnimation(startPosition)
                Handler().postDelayed({
                    callback.moveToNext()
                }, 3000)
            }

            // Cash start positions are forwarded unchanged, with no follow-up step.
            override fun startCashAnimation(startPosition: IntArray) {
                callback.startCashAnimation(startPosition)
            }
        }, antonioInfo.tickets, antonioInfo.cashCents, false, 0.0, 0.0, false)

        // The percentage fills the format argument of the explanation text.
        findViewById<TextView>(R.id.addAntonioDescription)!!.text = context.getString(R.string.text_you_now_earn_x_of_his_tickets, antonioInfo.percentage)

        findViewById<TextView>(R.id.claimBtn)!!.setOnTouchListener(PressEffectListener(findViewById<TextView>(R.id.claimBtn)!!, PressEffectListener.Type.BUTTON))
        // The button disables itself after the first tap, so start() runs once per setData.
        // onClaimReward() is skipped when onboardingCallback is null.
        findViewById<TextView>(R.id.claimBtn)!!.setOnClickListener {
            onboardingCallback?.onClaimReward()
            findViewById<RewardBoxView>(R.id.rewardBox)!!.start()
            findViewById<TextView>(R.id.claimBtn)!!.isEnabled = false
        }
    }
}

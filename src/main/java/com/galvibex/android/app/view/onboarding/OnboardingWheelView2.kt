/*
 * Shows a prize wheel whose result is fixed in advance by the reward passed to setData. setData
 * must be called first: it stores the reward, item list and host callback, finds the reward's slot
 * in the list, wires the spin button and configures the wheel. A tap on spin drives the wheel to
 * that slot, disables the controls and hides the hints. When the wheel reports a selection,
 * claimReward asks the host to start the ticket animation from the pointer, may prompt for
 * sign-up, and advances onboarding after 5000 ms.
 */
package com.galvibex.android.app.view.onboarding

import com.galvibex.android.app.utility.Utility
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.chartboost.heliumsdk.impl.tc3
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.Reward
import com.galvibex.android.app.view.lucky_wheel.LuckyItem
import com.galvibex.android.app.view.lucky_wheel.LuckyWheelView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.layout_onboarding_wheel_2.view.*

class OnboardingWheelView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: View

    // Passed to luckyWheel.setRound and setTimePerRound in setData, together with TIME_PER_ROUND.
    val NUMBER_OF_ROUND = 3
    val TIME_PER_ROUND = 150
    var luckyItems: ArrayList<LuckyItem> = ArrayList()
    var onboardingFragmentCallback: OnboardingHost.Callback? = null

    // Stays null until setData, and claimReward does nothing while it is null.
    var myPrize: Reward? = null

    init {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_onboarding_wheel_2, this)
    }

    fun claimReward() {
        // The property is a var, so this local copy is needed for Kotlin to smart-cast it to
        // non-null below.
        val myPrize = myPrize
        if (myPrize != null) {
            val location = IntArray(2)
            luckyWheel.pointerImage.getLocationInWindow(location)
            location[0] += luckyWheel.pointerImage.width / 2
            // Window position of the pointer's horizontal centre, raised by 55% of Utility.getScreenHeight(). For
            // example, a pointer at x=400 and 80 wide gives x=440.
            location[1] -= (Utility.getScreenHeight() * 0.55).toInt()
            onboardingFragmentCallback?.startTicketsAnimation(location)

            // Only a money prize won by an anonymous user triggers the sign-up prompt. It fires at
            // 2000 ms, before the 5000 ms move below.
            if (myPrize.type_2 == Reward.Type.MONEY && Profile.getLoggedInUser().isAnonymous) {
                Handler().postDelayed({
                    onboardingFragmentCallback?.askToSignUp()
                }, 2000)
            }

            // Runs for every non-null prize, whatever its type.
            Handler().postDelayed({
                onboardingFragmentCallback?.moveToNext()
            }, 5000)
        }
    }

    fun setData(myPrize: Reward, luckyItems: ArrayList<LuckyItem>, onboardingFragmentCallback: OnboardingHost.Callback) {
        this.myPrize = myPrize
        this.luckyItems = luckyItems
        this.onboardingFragmentCallback = onboardingFragmentCallback

        spin.setOnTouchListener(PressEffectListener(spin, PressEffectListener.Type.BUTTON_SOLID))

        var prizeIndex = 0
        // The last item whose id matches wins. If no id matches, prizeIndex stays 0 and the wheel
        // stops on the first item. For example, ids [a, b, c] with a prize of b give index 1.
        luckyItems.forEachIndexed { index, luckyItem -> if (luckyItem.id == myPrize.id) prizeIndex = index }

        spin.setOnClickListener {
            tc3.N0(context, R.raw.sound_lucky_wheel)

            // The listener uses the prizeIndex computed when setData ran, so a later change to
            // luckyItems does not move the target.
            luckyWheel.startLuckyWheelWithTargetIndex(prizeIndex)
            // Disabling the button and its parts blocks a second spin while the wheel turns.
            spin.isEnabled = false
            spinText.isEnabled = false
            spinBackground.isEnabled = false
            spin.elevation = 0.0f

            title.visibility = View.INVISIBLE
            subtitle.visibility = View.INVISIBLE
            finger.visibility = View.INVISIBLE
        }

        luckyWheel.setRound(NUMBER_OF_ROUND)
        luckyWheel.setTimePerRound(TIME_PER_ROUND)
        luckyWheel.setLuckyRoundItemSelectedListener(object : LuckyWheelView.LuckyRoundItemSelectedListener {
            // The reported index is not used; claimReward relies on the stored myPrize.
            override fun LuckyRoundItemSelected(index: Int) {
                claimReward()

                Handler().postDelayed({
                }, 1500)
            }
        })

        luckyWheel.setData(luckyItems, false)
    }

}

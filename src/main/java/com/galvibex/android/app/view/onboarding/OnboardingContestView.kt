/*
 * Onboarding overlay that shows a promo event's view with that view's own button hidden. Its
 * got-it button hands control to the daily reward step through the callback.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.layout_onboarding_contest.view.*

class OnboardingContestView : FrameLayout {

    lateinit var root: View

    // Only the layout-inflation constructor exists, so this view is created from XML. Inflation
    // runs at once so the synthetic widget references work afterwards.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_onboarding_contest, this)

        setWidgets()
    }

    private fun setWidgets() {
        gotItBtn.setOnTouchListener(PressEffectListener(gotItBtn, PressEffectListener.Type.BUTTON))
        // Consume clicks so they don't reach the views underneath
        this.setOnClickListener {
        }
    }

    fun setData(promoEvent: PromoEvent, callback: DailyRewardCallback) {
        // Clearing first lets setData run again without stacking promo views.
        promoEventContainer.removeAllViews()
        val view = promoEvent.getView(context)
        // The promo view must contain a child with id button, or the !! throws.
        view.findViewById<View>(R.id.button)!!.visibility = View.GONE
        promoEventContainer.addView(view)

        gotItBtn.setOnClickListener {
            callback.showDailyReward()
        }
    }
}

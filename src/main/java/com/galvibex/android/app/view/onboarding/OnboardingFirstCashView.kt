/*
 * Onboarding overlay that explains cash withdrawal. setData refreshes the embedded balance view,
 * fills in the minimum withdrawal amount from remote config, and wires the got-it button to the
 * caller's dismiss callback. The overlay swallows clicks so touches do not reach views below.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.view.UserBalanceView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.core.utils.RemoteConfig
import kotlinx.android.synthetic.main.layout_onboarding_first_cash.view.*

class OnboardingFirstCashView : FrameLayout {

    lateinit var root: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_onboarding_first_cash, this)

        setWidgets()
    }

    private fun setWidgets() {
        gotItBtn.setOnTouchListener(PressEffectListener(gotItBtn, PressEffectListener.Type.BUTTON))
        // Consume clicks so they don't reach the views underneath
        this.setOnClickListener {
        }
    }

    fun setData(callback: Callback) {
        (userBalanceView as UserBalanceView).refresh()
        // The remote value is in whole units while formatCents takes cents, so the default 10
        // becomes 1000 before formatting.
        description.text = context.getString(R.string.text_withdraw_your_cash_directly_to_your_paypal_account_once_you_hit_x,
                AppUtils.formatCents(RemoteConfig.getIntValue("wallet_min_withdrawal_limit", 10) * 100))
        // Set in setData rather than init because the callback only arrives here.
        gotItBtn.setOnClickListener {
            callback.dismiss()
        }
    }

    // Implemented by the caller to remove the overlay once got-it is tapped.
    interface Callback {
        fun dismiss()
    }
}

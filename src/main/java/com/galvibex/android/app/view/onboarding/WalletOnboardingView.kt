/*
 * Onboarding step that shows the user's cash balance and the minimum amount needed to withdraw.
 * Every constructor path inflates the layout and sets the title from a remotely configured limit.
 * setData later binds the OK button to the host callback and shows the balance in cents.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.view_onboarding_wallet.view.*

class WalletOnboardingView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_onboarding_wallet, this, true)
        // Kotlin runs property initializers before a secondary constructor's body, so
        // MIN_DOLARS_CENT is already set when setWidget reads it here.
        setWidget()
    }

    // The remote value is whole dollars, converted to cents. The default of 10 gives 1000.
    val MIN_DOLARS_CENT: Int = RemoteConfig.getIntValue("wallet_min_withdrawal_limit", 10) * 100

    private fun setWidget() {
        // Html.fromHtml renders any markup in the string resource, so the formatted limit can be
        // styled inside the title.
        title.text = Html.fromHtml(context.getString(R.string.text_reach_x_to_withdraw2, Utility.formatUsdCents(MIN_DOLARS_CENT)))
    }

    fun setData(usdCents: Int, callback: OnboardingHost.Callback?) {
        okBtn.setOnTouchListener(PressEffectListener(okBtn, PressEffectListener.Type.BUTTON))
        okBtn.setOnClickListener {
            // With a null callback the OK button still shows its press effect but does nothing.
            callback?.moveToNext()
        }

        // usdCents is formatted as-is. For example, 250 is passed unchanged to
        // Utility.formatUsdCents.
        cash.text = Utility.formatUsdCents(usdCents)
    }
}

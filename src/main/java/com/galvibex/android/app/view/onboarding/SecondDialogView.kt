/*
 * Onboarding dialog whose layout is inflated by every constructor path. setData then wires the
 * close button to advance onboarding and fills the time, threshold and collect-tickets texts.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.view_onboarding_second_dialog.view.*

class SecondDialogView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    // The one- and two-argument constructors both delegate here, so the layout is inflated exactly
    // once whichever constructor is used.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_onboarding_second_dialog, this, true)
    }

    fun setData(callback: OnboardingHost.Callback) {
        closeBtn.setOnTouchListener(PressEffectListener(closeBtn, PressEffectListener.Type.BUTTON))
        closeBtn.setOnClickListener {
            // Advancing is left entirely to the host callback; this view never removes itself.
            callback.moveToNext()
        }

        // The localized prefix and the fixed duration text are joined with a single space.
        time.text = context.getString(R.string.text_ends_in) + " "  + "2d 17h 15m"
        // The 5000 threshold is formatted by Utility.formatNumber before it goes into the localized sentence.
        description.setText(context.getString(R.string.collect_at_least_x_to_enter_the_draw, Utility.formatNumber(5000)), null as Bitmap?)
        // Uses the same two-argument setText as description, passing no bitmap.
        collectTickets.setText(context.getString(R.string.text_collect_tickets), null as Bitmap?)
    }
}

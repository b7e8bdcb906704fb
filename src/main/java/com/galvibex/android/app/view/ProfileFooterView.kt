/*
 * Builds a footer with three buttons that are all wired in the constructor. Each button gets a
 * press effect and a click that opens the high-score game list, the settings screen or the
 * vouchers screen. A label is filled from tc3.p().
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.chartboost.heliumsdk.impl.dt0
import com.chartboost.heliumsdk.impl.tc3
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.GameListActivity
import com.galvibex.android.app.ui.activity.SettingsActivity
import com.galvibex.android.app.ui.activity.VouchersActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.view_profile_footer.view.*

class ProfileFooterView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_profile_footer, this, true)
        setWidgets()
    }

    private fun setWidgets() {
        showYourHighscoreBtn.setOnTouchListener(PressEffectListener(showYourHighscoreBtn, PressEffectListener.Type.BUTTON))
        settingsBtn.setOnTouchListener(PressEffectListener(settingsBtn, PressEffectListener.Type.BUTTON))
        vouchersBtn.setOnTouchListener(PressEffectListener(vouchersBtn, PressEffectListener.Type.BUTTON))

        // Each click starts the next screen with this view's own context.
        showYourHighscoreBtn.setOnClickListener { GameListActivity.launcher.launch(context, dt0.a.MY_HIGHSCORE, null) }
        settingsBtn.setOnClickListener { SettingsActivity.start(context) }
        vouchersBtn.setOnClickListener { VouchersActivity.launcher.launch(context) }
        // The label is set once here and is not refreshed afterwards.
        appVersion.text = context.getString(R.string.text_app_version_x, tc3.p())
    }

}

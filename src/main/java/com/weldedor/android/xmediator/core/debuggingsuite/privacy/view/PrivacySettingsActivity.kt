/*
 * Builds its whole content in onCreate from a single read of the cached consent. A later change in
 * consent shows only when the screen is opened again. DIComponent's repository is touched only
 * after isInitialized is true; otherwise the text is "N/D". launch passes isLoomit as an intent
 * extra, and onCreate reads it back as configureActionBar's second argument.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar

/**
 * The debugging suite's privacy screen: the consent the SDK holds (what the app passed or the CMP
 * gave), or "N/D" before the SDK has started.
 */
internal class PrivacySettingsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked first so consentInformationRepository is read only once the SDK has started.
        val consent = if (DIComponent.isInitialized) DIComponent.consentInformationRepository.getCachedConsentInformation() else null
        setContentView(TextView(this).apply {
            id = R.id.com_weldedor_privacy_consent
            text = consent?.let {
                "Has user consent: ${it.hasUserConsent}\nDo not sell: ${it.doNotSell}\nChild directed: ${it.isChildDirected}"
            } ?: "N/D"
        })
        // Falls back to false when the activity is started without the extra, for example by any
        // route other than launch.
        configureActionBar(R.string.com_weldedor_string_privacy_settings_label, intent.getBooleanExtra(IS_LOOMIT_KEY, false))
    }

    companion object {
        private const val IS_LOOMIT_KEY = "isLoomit"

        fun launch(context: Context, isLoomit: Boolean) {
            XMediatorLogger.info(Category.debuggingSuite) { "Creating PrivacySettingsActivity... isLoomit: $isLoomit" }
            context.startActivity(Intent(context, PrivacySettingsActivity::class.java).putExtra(IS_LOOMIT_KEY, isLoomit))
        }
    }
}

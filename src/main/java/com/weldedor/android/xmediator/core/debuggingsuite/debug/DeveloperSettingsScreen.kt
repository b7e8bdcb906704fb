package com.weldedor.android.xmediator.core.debuggingsuite.debug

import android.app.Activity
import android.app.AlertDialog
import com.drabenex.xmediator.core.R

/**
 * The debugging suite's developer settings: the country the SDK's servers are told the device is in
 * (DeveloperSettingsHelper), shown over the given screen.
 */
internal object DeveloperSettingsScreen {

    fun showIn(activity: Activity, isLoomit: Boolean) {
        val country = DeveloperSettingsHelper.customCountryCode
        AlertDialog.Builder(activity)
            .setTitle(R.string.com_weldedor_string_developer_settings_label)
            .setMessage(
                if (country != null) activity.getString(R.string.developer_settings_label_country, country)
                else activity.getString(R.string.com_weldedor_string_developer_settings_no_country)
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/*
 * Carries the values that the app info screen displays and that `ShareAppInfo.from` copies for
 * sharing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation

import com.drabenex.xmediator.core.api.entities.ConsentInformation

internal data class AppInfoUI(
    val appKey: String,
    val sdkVersion: String,
    val bundleId: String,
    val appVersion: String,
    val unityPackageVersion: String?,
    val ifa: String,
    val xIfa: String,
    val userId: String,
    val consentInformation: ConsentInformation,
    val debugSetting: String
) {
    companion object {
        /**
         * Placeholder used before real data arrives: every string reads "N/D", the Unity package
         * version is null, and consent is built from two nulls.
         */
        internal fun noData(): AppInfoUI =
            AppInfoUI(
                "N/D", "N/D", "N/D", "N/D",
                null, "N/D", "N/D", "N/D",
                ConsentInformation(null, null),
                "N/D"
            )
    }
}

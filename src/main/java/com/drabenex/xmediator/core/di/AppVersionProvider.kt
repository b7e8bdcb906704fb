/*
 * Builds the app's version name, falling back to an empty string on null or failure.
 */
package com.drabenex.xmediator.core.di

internal object AppVersionProvider : ClassProvider<String>(::appVersion)

private fun appVersion(): String = DIComponent.run {
    try {
        application.packageManager.getPackageInfo(bundleId, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

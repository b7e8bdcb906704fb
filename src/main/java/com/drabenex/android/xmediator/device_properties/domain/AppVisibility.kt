/*
 * Whether the app is currently in the foreground or the background.
 */
package com.drabenex.android.xmediator.device_properties.domain

enum class AppVisibility {
    FOREGROUND,
    BACKGROUND,
}

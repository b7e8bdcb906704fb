package com.galvibex.android.app.common

/**
 * App-wide request codes and values the screens share.
 */
object Constants {
    /** Result code of the app's system settings page, opened when a permission was denied. */
    const val APP_SETTINGS_REQUEST_CODE = 36
}

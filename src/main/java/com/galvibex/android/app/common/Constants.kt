package com.galvibex.android.app.common

/**
 * App-wide request codes and values the screens share.
 */
object Constants {
    /** Result code of the app's system settings page, opened when a permission was denied. */
    const val APP_SETTINGS_REQUEST_CODE = 36

    /** The texts a battle's result is shared with (the battle texts of ShareConstants: one %s, the link). */
    @JvmField
    val BATTLE_SHARE_MESSAGES: Array<String> = ShareConstants.SHARE_TEXTS
}

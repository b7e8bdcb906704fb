/*
 * Reads cached USD cents from preferences, returning 0 when unset.
 */
package com.galvibex.android.feature.withdraw.ui

import android.content.SharedPreferences

fun readUsdCents(preferences: SharedPreferences): Int =
    preferences.getInt("pref_user_usd_cents", 0)

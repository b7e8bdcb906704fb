/*
 * Base for locale helpers that keeps the chosen language in a private preferences file shared by
 * subclasses.
 */
package com.galvibex.android.app.helper

import android.content.Context

// Base class for locale helpers backed by SharedPreferences
abstract class BaseLocaleHelper(protected val context: Context) : LocaleHelperKt {

    /**
     * Opened lazily, on first use.
     */
    protected val prefs by lazy {
        context.getSharedPreferences(LocaleHelperKt.LOCALE_PREFS_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        internal const val KEY_SELECTED_LANGUAGE = "LocaleHelperKt_SelectedLanguage"
    }
}

package com.galvibex.android.app.helper

import android.content.Context

interface LocaleHelperKt {
    /**
     * language defaults to null, so implementers must handle a call with no argument.
     */
    fun onAttach(language: String? = null): Context

    companion object {
        /** The preferences file the locale helpers keep the chosen language in. */
        const val LOCALE_PREFS_NAME = "LocaleHelperKt"
    }
}

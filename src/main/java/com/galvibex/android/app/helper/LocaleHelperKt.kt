package com.galvibex.android.app.helper

import android.content.Context

interface LocaleHelperKt {
    /**
     * language defaults to null, so implementers must handle a call with no argument.
     */
    fun onAttach(language: String? = null): Context
}

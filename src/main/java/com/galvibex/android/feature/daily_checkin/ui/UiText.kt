package com.galvibex.android.feature.daily_checkin.ui

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text for the user, given as a string resource with its arguments or as a plain string, and
 * read in a context.
 */
sealed class UiText {
    data class Plain(val value: String) : UiText()

    class Resource(@StringRes val resId: Int, vararg val args: Any) : UiText()

    fun asString(context: Context): String = when (this) {
        is Plain -> value
        is Resource -> context.getString(resId, *args)
    }
}

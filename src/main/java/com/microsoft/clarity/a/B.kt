/*
 * Reports an exception to G.a, tagged as a screen-name setting error.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.models.telemetry.ErrorType

internal object B : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        G.a(e, ErrorType.SettingUserProvidedScreenName)
    }
}

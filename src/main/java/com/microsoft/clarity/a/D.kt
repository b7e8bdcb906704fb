/*
 * Reports an exception to G.a, tagged as a session-start error.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.models.telemetry.ErrorType

internal object D : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        G.a(e, ErrorType.StartNewClaritySession)
    }
}

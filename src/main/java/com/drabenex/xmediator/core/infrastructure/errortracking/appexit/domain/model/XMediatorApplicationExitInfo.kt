/*
 * Holds one application exit record, with reason, status, importance, timestamp and optional
 * description and trace.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model

internal data class XMediatorApplicationExitInfo(
    @JvmField val reason: Int,
    @JvmField val timestamp: Long,
    @JvmField val description: String?,
    @JvmField val importance: AppExitImportance,
    @JvmField val status: Int,
    @JvmField val trace: String?,
) {
    /**
     * Lists every field in declaration order; a null description or trace is appended as the text
     * null.
     */
    override fun toString(): String =
        StringBuilder().apply {
            append("XMediatorApplicationExitInfo")
            append("(reason=").append(reason)
            append(", timestamp=").append(timestamp)
            append(", description=").append(description)
            append(", importance=").append(importance)
            append(", status=").append(status)
            append(", trace=").append(trace)
            append(')')
        }.toString()
}

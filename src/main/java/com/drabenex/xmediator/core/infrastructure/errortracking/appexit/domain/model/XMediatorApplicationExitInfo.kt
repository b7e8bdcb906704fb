package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model

internal data class XMediatorApplicationExitInfo(
    val reason: Int,
    val timestamp: Long,
    val description: String?,
    val importance: AppExitImportance,
    val status: Int,
    val trace: String?,
) {
    /**
     * Null description or trace prints as "null".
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

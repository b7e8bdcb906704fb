package com.drabenex.xmediator.core.infrastructure.errortracking.common

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorDetailsDto

/**
 * Turns a stored error report into the error_details part of the error request. The stored stack
 * trace keeps its frames joined by "|"; the request carries them one per entry.
 */
internal class ErrorMessageBuilder {

    fun build(report: ErrorReport): ErrorDetailsDto =
        ErrorDetailsDto(
            report.timestamp,
            report.type,
            report.component,
            report.threadCount,
            report.message,
            report.stacktrace?.split("|")?.filter { it.isNotEmpty() } ?: emptyList(),
            report.toggles ?: emptySet()
        )
}

/*
 * Records one deduplicated violation with its full stack, the first app and actionable frames when
 * present (either may be null), first and last occurrence times, count, thread and process.
 */
package com.norronia.strictly.core

public data class Violation(
    val id: String,
    val fingerprint: String,
    val type: String,
    val message: String,
    val stackTrace: List<StackFrame>,
    val firstAppFrame: StackFrame?,
    val firstActionableFrame: StackFrame?,
    val firstOccurrenceAtMillis: Long,
    val lastOccurrenceAtMillis: Long,
    val occurrenceCount: Int,
    val threadName: String,
    val processName: String,
)

/*
 * Describes one stack trace element by class, method, file and line.
 */
package com.norronia.strictly.core

public data class StackFrame(
    val className: String,
    val methodName: String,
    val fileName: String,
    val lineNumber: Int,
)

package com.drabenex.xmediator.core.utils.logging

/**
 * Log levels; a higher verbosity is more severe.
 */
enum class Level(val verbosity: Int) {
    DEBUG(0),
    INFO(1),
    WARN(2),
    ERROR(3);

    companion object {
        /** Parses a level name as the server sends it ("debug", "info", "warn"/"warning", "error"). */
        fun from(name: String?): Level? = when (name?.lowercase()) {
            "debug" -> DEBUG
            "info" -> INFO
            "warn", "warning" -> WARN
            "error" -> ERROR
            else -> null
        }
    }
}

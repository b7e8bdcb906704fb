package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model

/**
 * The process importance an exit was recorded at (ApplicationExitInfo.getImportance()), by name.
 */
enum class AppExitImportance {
    FOREGROUND,
    FOREGROUND_SERVICE,
    VISIBLE,
    PERCEPTIBLE,
    SERVICE,
    TOP_SLEEPING,
    CANT_SAVE_STATE,
    CACHED,
    GONE,
    UNKNOWN,
}

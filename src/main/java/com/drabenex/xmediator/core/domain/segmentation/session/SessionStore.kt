/*
 * Declares suspend persistence calls whose results come back as untyped nullable values.
 */
package com.drabenex.xmediator.core.domain.segmentation.session

internal interface SessionStore {
    suspend fun persist(): Any?
    suspend fun saveByKey(sessionId: String): Any?
    suspend fun saveTimestamps(totalTimeMs: Long, adDurationTimeMs: Long): Any?
}

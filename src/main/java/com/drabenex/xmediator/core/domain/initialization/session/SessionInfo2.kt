/*
 * Plain value holder: a session id, start date and two durations.
 */
package com.drabenex.xmediator.core.domain.initialization.session

data class SessionInfo2(
    val id: String,
    val startDate: Long,
    val activeDuration: Long,
    val totalDuration: Long,
)

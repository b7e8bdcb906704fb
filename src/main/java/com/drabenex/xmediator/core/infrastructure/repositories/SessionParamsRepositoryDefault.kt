package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository

/**
 * The session parameters the init reply gave, kept for the process: the session id the requests
 * send (empty until the reply comes).
 */
internal object SessionParamsRepositoryDefault : SessionParamsRepository {
    @Volatile
    private var sessionId: String = ""

    override fun getSessionId(): String = sessionId

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }
}

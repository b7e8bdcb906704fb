package com.drabenex.xmediator.core.domain.initialization

/**
 * The current session's parameters as the init reply set them; requests read the session id.
 */
interface SessionParamsRepository {
    fun getSessionId(): String
}

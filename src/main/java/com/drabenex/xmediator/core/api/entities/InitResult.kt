package com.drabenex.xmediator.core.api.entities

/**
 * The end of an SDK start: the session it opened, or why it could not start.
 */
sealed class InitResult {
    data class Success(val sessionId: String) : InitResult()

    sealed class Error(val errorCode: Int, val message: String) : InitResult() {
        /** The init request failed. */
        object RequestFailed : Error(1, "Request failed")

        /** The app is disabled on the server. */
        object AppDisabled : Error(2, "App disabled")

        /** The SDK was already started. */
        object ReInit : Error(3, "Already initialized")

        override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
    }
}

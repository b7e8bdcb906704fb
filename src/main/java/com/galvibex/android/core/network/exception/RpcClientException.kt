package com.galvibex.android.core.network.exception

/**
 * An error reply of the JSON-RPC backend, by its code (0 when none was given); the message stays
 * null.
 */
class RpcClientException(val code: Int = 0) : Exception() {
    override val message: String?
        get() = null

    fun errorCode(): Int = code

    override fun toString(): String {
        return "RpcClientException{code=$code, message='null'}"
    }

    companion object
}

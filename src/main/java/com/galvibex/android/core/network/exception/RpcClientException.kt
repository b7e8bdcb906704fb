package com.galvibex.android.core.network.exception

/**
 * Always reports a null message and a fixed string with code 0.
 */
class RpcClientException : Exception() {
    override val message: String?
        get() = null

    override fun toString(): String {
        return "RpcClientException{code=0, message='null'}"
    }

    companion object
}

/*
 * Base for JSON-RPC 2.0 requests, which Gson serializes with jsonrpc, method, params and id
 * fields.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

abstract class BaseJsonRpcRequest @JvmOverloads constructor(
        @SerializedName("params")
        val params: Params,
        @SerializedName("id")
        var id: String? = null) : JsonRpcRequest {
    abstract class Params

    @SerializedName("jsonrpc")
    private val jsonRpc: String = BaseJsonRpcRequest.RPC_VERSION
    @SerializedName("method")
    private val method: String = getMethod()

    abstract fun getMethod(): String

    companion object {
        private const val RPC_VERSION = "2.0"
    }
}

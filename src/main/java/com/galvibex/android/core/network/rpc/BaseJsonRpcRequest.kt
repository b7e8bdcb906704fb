/*
 * Base for the JSON-RPC 2.0 request bodies that Gson serializes. Each subclass names its method
 * and passes a Params payload and an id, which may be null.
 */
package com.galvibex.android.core.network.rpc

import com.galvibex.android.app.client.rpc.request.JsonRpcRequest
import com.google.gson.annotations.SerializedName

abstract class BaseJsonRpcRequest(
    @field:SerializedName("params") val params: Params?,
    id: String?
) : JsonRpcRequest {

    @field:SerializedName("jsonrpc")
    private val jsonRpc: String = "2.0"

    /**
     * This is set while the base constructor runs, before any subclass fields exist, so getMethod
     * must return a constant.
     */
    @field:SerializedName("method")
    private val method: String = getMethod()

    @field:SerializedName("id")
    var id: String? = id

    abstract fun getMethod(): String

    abstract class Params

    companion object {
        private const val RPC_VERSION = "2.0"
    }
}

package com.galvibex.android.app.client.rpc.response

/**
 * The app package's name for the JSON-RPC 2.0 reply envelope; the envelope itself (id, error,
 * time, user, achievements) is the core one.
 */
open class BaseJsonRpcResponse : com.galvibex.android.core.network.rpc.BaseJsonRpcResponse()

package com.galvibex.android.app.client.rpc.request

/**
 * Any JSON-RPC 2.0 request of the app, whichever of the two request bases (app or core) it
 * extends, so that one batch can hold both kinds.
 */
interface JsonRpcRequest

package com.galvibex.android.app.client.rpc.response

/**
 * Reply to deleting a post (older RPC call); only its error, if any, is read.
 */
class DeletePostResponse : BaseRpcResponse()

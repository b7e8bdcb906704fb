package com.galvibex.android.app.client.rpc.response

/**
 * Reply to the replay request; callers only check the envelope (error, user state).
 */
class GetReplayRpcResponse : BaseJsonRpcResponse()

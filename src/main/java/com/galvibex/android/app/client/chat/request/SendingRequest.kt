package com.galvibex.android.app.client.chat.request

import com.galvibex.android.app.client.rpc.request.MessageRpcRequest

/**
 * A message on its way to the server: the sendingId its row in the chat carries until the server
 * gives the message its id, and the request that sends it (sent again from the chat's pending list).
 */
class SendingRequest(val sendingId: String?, val request: MessageRpcRequest)

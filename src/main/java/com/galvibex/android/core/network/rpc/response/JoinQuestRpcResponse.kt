/*
 * Reply to joining a quest; it adds nothing to the base response.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse

class JoinQuestRpcResponse : BaseJsonRpcResponse()

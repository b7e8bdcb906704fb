package com.galvibex.android.app.client.rpc.request

/** The user's quests for the feed's quest row: the open ones and those still locked by level. */
class GetQuestsRpc : BaseJsonRpcRequest(Params()) {

    class Params : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "quest.getQuests"
}

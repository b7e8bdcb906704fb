/*
 * Builds the JSON-RPC call search.logAction, sending the phrase, section, entity and entityId
 * under matching keys.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Unlike most requests here, no request id is passed to the base constructor.
 */
class LogSearchActionRpcRequest(phrase: String, section: String, entity: String, entityId: Int) :
    BaseJsonRpcRequest(Params(phrase, section, entity, entityId)) {

    class Params(
        @SerializedName("phrase") var phrase: String,
        @SerializedName("section") var section: String,
        @SerializedName("entity") var entity: String,
        @SerializedName("entityId") var entityId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "search.logAction"
}

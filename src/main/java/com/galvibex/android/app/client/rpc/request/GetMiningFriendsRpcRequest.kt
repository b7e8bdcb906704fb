/*
 * Builds the request for the "miningEvent.getFriends" call: the constructor wraps the mining event
 * ID and pagination in Params and hands them, with REQUEST_ID, to BaseJsonRpcRequest.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetMiningFriendsRpcRequest(miningEventId: Int, pagination: Pagination) :
    BaseJsonRpcRequest(Params(miningEventId, pagination), REQUEST_ID) {

    companion object {
        /**
         * Taken from the class's simple name, so renaming the class changes this ID.
         */
        val REQUEST_ID = GetMiningFriendsRpcRequest::class.java.simpleName
    }

    override fun getMethod(): String = "miningEvent.getFriends"

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("miningEventId")
        var miningEventId: Int,
        @SerializedName("pagination")
        var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

}

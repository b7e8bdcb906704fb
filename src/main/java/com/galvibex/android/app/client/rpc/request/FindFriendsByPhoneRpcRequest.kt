/*
 * Builds the user.findFriendsByPhone call, sending the caller's list of strings under the
 * phoneMd5s key. The list object is handed to the params as is, without copying.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class FindFriendsByPhoneRpcRequest(phoneMd5s: ArrayList<String>) :
        BaseJsonRpcRequest(Params(phoneMd5s)) {

    class Params(
            @SerializedName("phoneMd5s")
            var phoneMd5s: ArrayList<String>
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "user.findFriendsByPhone"
    }
}

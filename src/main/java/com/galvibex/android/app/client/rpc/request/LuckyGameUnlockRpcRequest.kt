/*
 * Builds the "luckyGame.unlock" request, which sends a lucky game ID and a password string in
 * Params.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class LuckyGameUnlockRpcRequest(luckyGameId: Int, password: String) :
    BaseJsonRpcRequest(Params(luckyGameId, password), REQUEST_ID) {

    companion object {
        val REQUEST_ID = "luckyGame.unlock"
    }

    /**
     * The method name is REQUEST_ID itself, so changing that constant also changes which remote
     * method is called.
     */
    override fun getMethod(): String = REQUEST_ID

    /**
     * The password goes into the params as given, under the key "password".
     */
    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("luckyGameId")
        var luckyGameId: Int,
        @SerializedName("password")
        var password: String
    ) : BaseJsonRpcRequest.Params()

}

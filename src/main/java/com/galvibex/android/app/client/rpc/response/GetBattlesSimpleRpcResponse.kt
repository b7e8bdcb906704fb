/*
 * Gson target for a JSON-RPC reply whose result holds a battles list; result stays null when the
 * reply carries no result key.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewBattle
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetBattlesSimpleRpcResponse : BaseJsonRpcResponse()
{

    @SerializedName("result")
    var result: GetBattlesResult? = null


    class GetBattlesResult
    {
        @SerializedName("battles")
        lateinit var battles: ArrayList<NewBattle>
    }
}

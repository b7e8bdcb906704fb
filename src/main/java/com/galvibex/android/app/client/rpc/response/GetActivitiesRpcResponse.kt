/*
 * Maps a reply whose result carries a list of Activity objects; result stays null if the reply has
 * no result key.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Activity
import com.google.gson.annotations.SerializedName

class GetActivitiesRpcResponse : BaseJsonRpcResponse() {

        @SerializedName("result")
        var result: GetActivitiesRpcResponse.Result? = null

        class Result {
            /**
             * Defaults to an empty list, so an absent activities key yields no entries.
             */
            @SerializedName("activities")
            var activities: ArrayList<Activity> = arrayListOf()
        }
}

/*
 * Delivers the card list from a batched AVATAR_INVENTORY_GET_ALL reply to a plain Kotlin function,
 * logging each step under the BurnAll tag.
 */
package com.galvibex.android.app.viewModel

import android.util.Log
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetAllRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.AvatarPart

/**
 * Fetches cards for comparison; passes an empty list on error
 * or when no card list response arrives.
 */
class FetchCardsForComparisonCallback(
    private val callback: (List<AvatarPart>) -> Unit
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        Log.e("BurnAll", "fetchCardsForComparison: error", t)
        callback(emptyList())
    }

    override fun onNext(response: ArrayList<Any>) {
        Log.d("BurnAll", "fetchCardsForComparison: got response with ${response.size} items")
        // Tracks whether any entry matched, so the empty-list fallback below runs only when none
        // did.
        var found = false
        for (responseObject in response) {
            if (ApiHelper.getResponseId(responseObject) == "AVATAR_INVENTORY_GET_ALL") {
                found = true
                val rpcResponse =
                    ApiHelper.getResponse(
                        responseObject,
                        AvatarInventoryGetAllRpcResponse::class.java
                    )
                // A null result yields an empty list, so the function still receives a value for a
                // matching entry.
                val parts = rpcResponse.result?.avatarParts ?: emptyList()
                Log.d("BurnAll", "fetchCardsForComparison: got ${parts.size} cards")
                // Runs once per matching entry, so a batch with two such entries would invoke the
                // function twice.
                callback(parts)
            }
        }
        if (!found) {
            Log.d("BurnAll", "fetchCardsForComparison: no matching response, calling callback with empty list")
            callback(emptyList())
        }
    }
}

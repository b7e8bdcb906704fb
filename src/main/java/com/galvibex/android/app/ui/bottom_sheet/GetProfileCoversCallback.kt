/*
 * Pulls the profile cover picture values out of a batch of raw RPC responses and hands them to the
 * callback as one list. Only entries whose response id matches the profile-covers request are
 * parsed, and all others are skipped.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetProfileCoversRpcRequest
import com.galvibex.android.app.client.rpc.response.GetProfileCoversRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class GetProfileCoversCallback(
    private val callback: (List<String>) -> Unit
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onNext(response: ArrayList<Any>) {
        // A matching entry yields a list, or null when result or profileCovers is missing, and
        // mapNotNull drops the nulls. flatten then joins the lists, so two matching entries with 2
        // and 3 covers give 5 pictures.
        val pictures = response.mapNotNull { rawResponse ->
            if (
                ApiHelper.getResponseId(rawResponse) == GetProfileCoversRpcRequest.REQUEST_ID
            ) {
                val getProfileCoversRpcResponse: GetProfileCoversRpcResponse =
                    ApiHelper.getResponse(rawResponse, GetProfileCoversRpcResponse::class.java)
                getProfileCoversRpcResponse.result?.profileCovers?.map { profileCover -> profileCover.picture }
            } else {
                null
            }
        }.flatten()


        callback.invoke(pictures)
    }

    override fun onError(t: Throwable) {
        // A failure is reported as an empty list, so the callback runs once per request whichever
        // way it ends.
        callback.invoke(listOf())
    }
}

/*
 * Completion handler for fire-and-forget ad save-action requests: both the response and any error
 * are discarded.
 */
package com.galvibex.android.app.di

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse

class AdSaveActionCallback : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
    override fun onNext(response: BaseJsonRpcResponse) {}
    override fun onError(t: Throwable) {}
}

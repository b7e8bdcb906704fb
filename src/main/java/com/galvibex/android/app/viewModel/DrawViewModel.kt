package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import javax.inject.Inject

/**
 * draw must be assigned before it is read; reading the lateinit property earlier throws.
 */
class DrawViewModel @Inject constructor() : BaseViewModel() {
    var callback: Callback? = null

    lateinit var draw : Draw

    interface Callback {
        fun loaded()
    }

    /** The draw the sheet shows. */
    fun currentDraw(): Draw = draw

    /**
     * Sends the requests as one batch; DrawResponseCallback keeps the draw an entry answers with
     * and then tells the callback.
     */
    fun makeApiCalls(requests: ArrayList<out BaseJsonRpcRequest>) {
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), DrawResponseCallback(this))
    }
}

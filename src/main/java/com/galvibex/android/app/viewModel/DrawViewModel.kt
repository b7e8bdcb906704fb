package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.request.EnterDrawRpcRequest
import com.galvibex.android.app.client.rpc.request.GetDrawsRpcRequest
import com.galvibex.android.core.model.Pagination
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
    fun makeApiCalls(requests: ArrayList<out BaseJsonRpcRequest>, unlockedWithAd: Boolean = false) {
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), DrawResponseCallback(this, unlockedWithAd))
    }

    /**
     * Buys one ticket: enters the draw with its entry fee (draw.enter). The reply's draw, with the
     * user's input raised by the fee, becomes the shown draw.
     */
    fun buyTicket() {
        makeApiCalls(arrayListOf(EnterDrawRpcRequest(draw.id, draw.entryFeeVirtualToken.amountMicroToken)))
    }

    /**
     * Loads this draw again (draw.getAll, the entry with this draw's id), e.g. after a ticket was
     * bought elsewhere. isUnlockWithAd: the user watched an ad to unlock it, so the loaded draw is
     * shown unlocked.
     */
    fun loadDraw(isUnlockWithAd: Boolean = false) {
        makeApiCalls(arrayListOf(GetDrawsRpcRequest(Pagination(DRAWS_PAGE, 0))), isUnlockWithAd)
    }

    companion object {
        /** The draws a reload asks for; the shown draw is looked up among them by id. */
        const val DRAWS_PAGE = 10
    }
}

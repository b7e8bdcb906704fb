/*
 * Applies a batched RPC reply to a DrawViewModel. Each entry is matched by its response id, and
 * the draw it carries replaces model.draw. AppController.currentDraw is swapped too when it holds
 * a draw with the same id. After all entries, the model's callback is told, even when no entry
 * matched or a result was null. A network error only shows a message.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.EnterDrawRpcRequest
import com.galvibex.android.app.client.rpc.request.GetDrawsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetDrawRpcResponse
import com.galvibex.android.app.client.rpc.response.GetDrawsRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

/**
 * Handles a batch response: the EnterDrawRpcRequest entry, read as a GetDrawRpcResponse, and the
 * GetDrawsRpcRequest entry of a reload (the listed draw with the shown draw's id; unlockedWithAd
 * shows it unlocked).
 */
class DrawResponseCallback(private val model: DrawViewModel, private val unlockedWithAd: Boolean = false) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onNext(response: ArrayList<Any>) {
        for (r in response) {
            val id = ApiHelper.getResponseId(r)
            if (id == EnterDrawRpcRequest.REQUEST_ID) {
                val drawResponse = ApiHelper.getResponse(r, GetDrawRpcResponse::class.java)
                if (drawResponse.result != null) {
                    model.draw = drawResponse.result?.draw!!
                    val currentDraw = AppController.currentDraw
                    // keep the globally stored draw in sync when it is the same draw
                    if (currentDraw != null && model.draw.id == currentDraw.id) {
                        AppController.currentDraw = model.draw
                    }
                }
            } else if (id == GetDrawsRpcRequest.REQUEST_ID) {
                val drawsResponse = ApiHelper.getResponse(r, GetDrawsRpcResponse::class.java)
                // Only a draw whose id equals the shown draw's id is taken; if the returned page
                // lacks it, nothing changes for this entry.
                drawsResponse.result?.draws?.firstOrNull { it.id == model.draw.id }?.let { loaded ->
                    if (unlockedWithAd) {
                        // The flag is set on the loaded object before it is stored, so both
                        // model.draw and AppController.currentDraw see it unlocked.
                        loaded.locked = false
                    }
                    model.draw = loaded
                    val currentDraw = AppController.currentDraw
                    if (currentDraw != null && loaded.id == currentDraw.id) {
                        AppController.currentDraw = loaded
                    }
                }
            }
        }
        model.callback?.loaded()
    }

    /**
     * The model's callback is not called here, so a screen waiting for loaded() gets no notice
     * after a failed call.
     */
    override fun onError(t: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }
}

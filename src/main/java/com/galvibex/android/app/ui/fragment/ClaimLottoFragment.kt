/*
 * setLottoId must be called before the view is created: onViewCreated claims whatever id the field
 * holds at that moment, 0 if it was never set. The Compose tree draws nothing until the claim's
 * result is stored in the state holder. Storing the result recomposes the tree into the result
 * screen. The claim is one batched RPC per view creation, and its first reply element is read back
 * through Gson as the typed response.
 */
package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.core.network.rpc.request.ClaimLottoRpcRequest
import com.galvibex.android.core.network.rpc.response.ClaimLottoRpcResponse
import com.galvibex.android.feature.lotto.ui.ClaimLottoScreen
import com.google.gson.Gson

/**
 * The lotto claim screen's page (ClaimLottoActivity): it claims the ended
 * lotto (lotto.claim) and shows the drawn numbers against the user's and the prize won
 * (the feature's ClaimLottoScreen); its button closes the screen with an OK result. A refused
 * claim shows the backend's message and closes the screen.
 */
class ClaimLottoFragment : Fragment() {

    /**
     * Kept in neither the arguments nor the saved state, so a fragment recreated by the system
     * starts again at 0.
     */
    private var lottoId = 0
    /**
     * Compose state; null means no result yet, which renders an empty view.
     */
    private val claimed = mutableStateOf<ClaimLottoRpcResponse.Result?>(null)

    /** The lotto the page claims. */
    fun setLottoId(lottoId: Int) {
        this.lottoId = lottoId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the fragment's view, not the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                claimed.value?.let { result ->
                    ClaimLottoScreen(
                        lotto = result.lotto,
                        reward = result.reward,
                        drawnNumbers = result.chosenNumbers,
                        drawnBonusNumber = result.chosenBonusNumber,
                        onClaim = {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        },
                        header = {},
                        ticketsContent = {},
                        footer = {},
                        content = {}
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val api = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
        val request = ClaimLottoRpcRequest(ClaimLottoRpcRequest.Params(lottoId), ClaimLottoRpcRequest.REQUEST_ID)
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(request)),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), ClaimLottoRpcResponse::class.java)
                    // No result means the claim was refused. The error message may be null, and
                    // the screen closes without the OK result that onClaim would set.
                    if (reply.result == null) {
                        MessageUtils.showMessage(reply.error?.message)
                        activity?.finish()
                        return
                    }
                    // Writing the state recomposes the tree into the result screen.
                    claimed.value = reply.result
                }
            })
    }
}

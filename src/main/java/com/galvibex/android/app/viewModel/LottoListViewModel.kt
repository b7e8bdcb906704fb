/*
 * Loads all lottos in a one-entry batch and keeps the active ones, sorted with LottoComparator, in
 * lottos. It then tells the attached bottom-sheet fragment through dataLoaded(). The fragment
 * field must be set before the reply arrives for the notice to reach it. On a network error only a
 * message is shown.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.GetAllLottosRpcRequest
import com.galvibex.android.app.client.rpc.response.GetAllLottosRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.ui.bottom_sheet.LottoListBottomSheetFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

class LottoListViewModel @Inject constructor() : BaseViewModel() {

    var fragment: LottoListBottomSheetFragment? = null
    var lottos = ArrayList<Lotto>()

    fun loadLottos() {
        val requests = arrayOf(
                GetAllLottosRpcRequest() as Any
        ).toCollection(ArrayList())
        ApiManager.makeApiCall(getApiService().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }

            override fun onNext(response: ArrayList<Any>) {
                for (r in response) {
                    val id = ApiHelper.getResponseId(r)
                    when {
                        id == GetAllLottosRpcRequest.REQUEST_ID -> {
                            val lottoResponse  = ApiHelper.getResponse(r, GetAllLottosRpcResponse::class.java)
                            lottoResponse.result?.let {
                                // lottos takes the response's active list itself, so sortWith
                                // reorders that list in place. A null result keeps the previous
                                // lottos.
                                lottos = lottoResponse.result!!.active
                                if (lottos.size > 1) {
                                    lottos.sortWith(LottoComparator())
                                }
                                }
                        }
                    }
                }
                // dataLoaded() runs even when no lotto entry was found.
                this@LottoListViewModel.fragment?.dataLoaded()

            }
        })
    }

    interface Callback {
        fun dataLoaded()
    }
}

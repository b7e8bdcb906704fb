package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.PiggyBankSettings
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetPiggyBankInfoRpcRequest
import javax.inject.Inject

class PiggyBankViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Stays null until a piggy bank reply carries a result.
     */
    var settings: PiggyBankSettings? = null
    var tickets = 0

    /** Emits as the piggy bank is read again (the loading flag), so the sheet rebinds. */
    val piggyBankLiveData: MutableLiveData<Boolean>
        get() = isLoading

    /** Reads the piggy bank's settings and the tickets it holds. */
    fun makeApiCalls() {
        isLoading.postValue(true)
        val requests = ArrayList<Any>()
        requests.add(GetPiggyBankInfoRpcRequest())
        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), PiggyBankApiCallback(this))
    }
}

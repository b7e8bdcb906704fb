package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetActiveMissionsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetActiveMissionsRpcResponse
import com.galvibex.android.app.model.QuestTester

/**
 * The QA missions tester (QuestTesterFragment): loads the active missions; c is the loading flag,
 * d the missions.
 */
class QuestTesterViewModel : BaseViewModel() {

    val c = MutableLiveData<Boolean>(false)
    val d = MutableLiveData<List<QuestTester>>()

    fun loadData() {
        c.value = true
        ApiManager.makeApiCall(api().getActiveMissions(GetActiveMissionsRpcRequest()), object : ApiManager.SimpleCallback<GetActiveMissionsRpcResponse>() {
            override fun onNext(response: GetActiveMissionsRpcResponse) {
                d.postValue(response.result?.missions ?: arrayListOf())
                c.postValue(false)
            }

            override fun onError(t: Throwable) {
                c.postValue(false)
            }
        })
    }
}

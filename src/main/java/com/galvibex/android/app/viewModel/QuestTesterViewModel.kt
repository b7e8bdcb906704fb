/*
 * Fetches the active missions with one getActiveMissions call and publishes them as a list, with
 * the loading flag raised before the call and lowered by both the reply and the error callback.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetActiveMissionsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetActiveMissionsRpcResponse
import com.galvibex.android.app.model.QuestTester

/**
 * The QA missions tester (QuestTesterFragment): loads the active missions; missionsLoading is the
 * loading flag.
 */
class QuestTesterViewModel : BaseViewModel() {

    val missionsLoading = MutableLiveData<Boolean>(false)
    val missions = MutableLiveData<List<QuestTester>>()

    fun loadData() {
        // Uses setValue, so loadData must be called on the main thread; the callbacks use
        // postValue instead.
        missionsLoading.value = true
        ApiManager.makeApiCall(api().getActiveMissions(GetActiveMissionsRpcRequest()), object : ApiManager.SimpleCallback<GetActiveMissionsRpcResponse>() {
            override fun onNext(response: GetActiveMissionsRpcResponse) {
                // A missing result publishes an empty list, so observers never keep a stale list
                // after a successful reply.
                missions.postValue(response.result?.missions ?: arrayListOf())
                missionsLoading.postValue(false)
            }

            // On failure the list keeps its last value and only the flag drops.
            override fun onError(t: Throwable) {
                missionsLoading.postValue(false)
            }
        })
    }
}

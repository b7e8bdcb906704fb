package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetLevelsAndTiersRpcRequest
import com.galvibex.android.app.client.rpc.response.GetLevelsAndTiersRpcResponse
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Profile

/**
 * The multiplier sheet's levels: loadData asks app.getLevelsAndTiers and posts the levels on
 * actionLiveData (null while they load). The levels are also kept in Level's list for the screens
 * that look a level up by number.
 */
class MultiplierViewModel : BaseViewModel() {

    val actionLiveData = MutableLiveData<ArrayList<Level>?>()

    /** The logged-in user's level when the levels arrived; 0 without a user. */
    var currentLevel: Int = 0

    fun loadData() {
        loading.postValue(true)
        actionLiveData.postValue(null)
        val requests = ArrayList<Any>()
        requests.add(GetLevelsAndTiersRpcRequest())
        ApiManager.makeApiCall(api().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                loading.postValue(false)
            }

            override fun onNext(t: ArrayList<Any>) {
                for (response in t) {
                    if (ApiHelper.getResponseId(response) == GetLevelsAndTiersRpcRequest.REQUEST_ID) {
                        val levels = ApiHelper.getResponse(response, GetLevelsAndTiersRpcResponse::class.java).result?.levels ?: ArrayList()
                        Level.setLevels(levels)
                        currentLevel = Profile.loggedInUser?.level ?: 0
                        actionLiveData.postValue(levels)
                    }
                }
                loading.postValue(false)
            }
        })
    }
}

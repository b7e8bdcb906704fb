package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetLevelsAndTiersRpcRequest
import com.galvibex.android.app.client.rpc.response.GetLevelsAndTiersRpcResponse
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.UnlockLevel

/**
 * The level-up screen's data: the reached level, its ticket reward and what it unlocks, from the
 * levels list (app.getLevelsAndTiers). allDataPresent turns true once the levels arrived (false
 * when they could not be read), which starts the screen's sequence.
 */
class LevelUpViewModel : BaseViewModel() {

    var previousLevel = 0
    var nextLevel = 0

    /** The tickets the reached level gives. */
    var nextLevelTokens = 0

    /** The title the binding shows. */
    @JvmField
    var titleText: String? = null

    /** The levels features unlock at (events, tournaments). */
    var data: UnlockLevel? = null

    var levels: List<Level> = emptyList()

    val allDataPresent = MutableLiveData<Boolean>()

    fun loadData(previousLevel: Int, nextLevel: Int, reward: Int) {
        this.previousLevel = previousLevel
        this.nextLevel = nextLevel
        this.nextLevelTokens = reward
        val request = GetLevelsAndTiersRpcRequest()
        ApiManager.makeApiCall(apiService.batchDifferentRequest(arrayListOf<Any>(request)), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                val reply = response.firstOrNull { ApiHelper.getResponseId(it) == GetLevelsAndTiersRpcRequest.REQUEST_ID }
                val result = reply?.let { ApiHelper.getResponse(it, GetLevelsAndTiersRpcResponse::class.java).result }
                if (result == null) {
                    allDataPresent.postValue(false)
                    return
                }
                data = result.unlockLevel
                levels = result.levels
                Level.setLevels(result.levels)
                allDataPresent.postValue(true)
            }

            override fun onError(t: Throwable) {
                allDataPresent.postValue(false)
            }
        })
    }
}

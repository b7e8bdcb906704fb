/*
 * Loads the mining list in one batch, with the upgrades of one mining when miningId is given, and
 * turns the result into MiningViewType rows posted on loadFinished. The list reply replaces
 * miningList. The upgrades reply saves the upgrades and counts those that are supported and can be
 * upgraded. The row whose mining id equals miningId gets the badge when that count is above zero.
 * On error the rows are rebuilt from the previous list.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.adapter.view_type.mining.MiningViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetUpgradesRpcRequest
import com.galvibex.android.feature.mining.client.response.MiningGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.MiningGetUpgradesResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.feature.mining.model.Mining
import javax.inject.Inject

class MiningListViewModel @Inject constructor() : BaseViewModel() {

    val miningList = ArrayList<Mining>()
    var miningId: Int? = null
    /**
     * Count of supported, upgradable upgrades from the latest upgrades reply; it is kept between
     * loads when no upgrades request is sent.
     */
    var upgradableCount: Int = 0

    /** Opens a row's mining; the list screen that shows the rows. */
    var callback: MiningViewType.Callback? = null

    /** The rows of the list once a load is answered; the asked-for mining shows its upgrade badge. */
    val loadFinished = MutableLiveData<List<MiningViewType>>()

    fun loadMiningData(miningId: Int?) {
        this.miningId = miningId
        loading.postValue(true)

        val requests = ArrayList<BaseJsonRpcRequest>()

        requests.add(MiningGetAllRpcRequest(Pagination(100, 0)))
        // The upgrades request is added only when a mining id is given.
        miningId?.let {
            requests.add(MiningGetUpgradesRpcRequest(miningId))
        }

        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                loading.postValue(false)
                // The rows come from the list kept from the last successful load, with the same
                // badge rule.
                loadFinished.postValue(miningList.map { mining ->
                    MiningViewType(mining, callback, mining.id == miningId && upgradableCount > 0)
                })
            }

            override fun onNext(responses: java.util.ArrayList<Any>) {
                responses.let {
                    for (reply in it) {
                        val id = ApiHelper.getResponseId(reply)

                        if (id == MiningGetAllRpcRequest.REQUEST_ID) {
                            val response: MiningGetAllRpcResponse = ApiHelper.getResponse(reply, MiningGetAllRpcResponse::class.java)
                            // A reply without a result empties the list.
                            val miningEvents = response.result?.miningEventsList ?: arrayListOf()
                            miningList.clear()
                            miningEvents.forEach { mining ->
                                miningList.add(mining)
                            }

                        } else if (id == MiningGetUpgradesRpcRequest.REQUEST_ID) {
                            val response: MiningGetUpgradesResponse = ApiHelper.getResponse(reply, MiningGetUpgradesResponse::class.java)
                            response.saveUpgrades(this@MiningListViewModel.miningId)
                            val upgrades = response.result?.miningEventUpgrades ?: arrayListOf()
                            // The count is reset so a new reply replaces the old one. For example,
                            // three upgrades, two supported and one of those upgradable, give 1,
                            // and the badge shows.
                            upgradableCount = 0
                            upgrades.forEach { upg ->
                                if (upg.isSupported() && upg.canUpgrade()) {
                                    upgradableCount++
                                }
                            }
                        }
                    }

                    loading.postValue(false)
                    // Rows are posted after the whole batch is read, so the badge uses this
                    // batch's count whatever the order of replies.
                    loadFinished.postValue(miningList.map { mining ->
                        MiningViewType(mining, callback, mining.id == miningId && upgradableCount > 0)
                    })
                }
            }

        })
    }
}

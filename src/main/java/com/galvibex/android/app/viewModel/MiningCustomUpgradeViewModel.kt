/*
 * Loads a mining's custom upgrades and buys their levels through batched requests. loadData must
 * run first because it stores the mining that buyUpgrade needs. Replies from both reach the shared
 * processResponses, through LoadDataCallback or BuyUpgradeCallback. That method updates the mining
 * after a purchase and, on every call, posts the supported upgrades sorted by id.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.request.MiningCustomUpgradeRpcRequest
import com.galvibex.android.app.client.rpc.request.MiningGetUpgradesRpcRequest
import com.galvibex.android.app.client.rpc.response.MiningGetUpgradesResponse
import com.galvibex.android.feature.mining.client.response.MiningRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

class MiningCustomUpgradeViewModel @Inject constructor() : BaseViewModel() {

    var mining: Mining? = null
    val upgrades = MutableLiveData<List<MiningUpgrade>>(listOf())

    /**
     * Set by buyUpgrade and cleared by BuyUpgradeCallback on reply or error; while it is true,
     * further purchases are dropped.
     */
    var upgradeInProgress = false

    /** Lists the mining's custom upgrades (miningEvent.getUpgrades). */
    fun loadData(mining: Mining, showLoading: Boolean = true) {
        this.mining = mining
        // The flag goes to LoadDataCallback, so only a load that showed the spinner clears it; a
        // silent refresh leaves loading alone.
        if (showLoading) {
            loading.postValue(true)
        }
        val requests = arrayListOf<Any>(MiningGetUpgradesRpcRequest(mining.id))
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), LoadDataCallback(this, showLoading))
    }

    /**
     * Buys the upgrade's next level (miningEvent.upgradeCustom) and lists the upgrades again in the
     * same batch. One purchase at a time: a tap while one is running is ignored.
     */
    fun buyUpgrade(upgrade: MiningUpgrade) {
        // Without an earlier loadData there is no mining, and the tap does nothing.
        val mining = mining ?: return
        if (upgradeInProgress) {
            return
        }
        upgradeInProgress = true
        val requests = arrayListOf<Any>(MiningCustomUpgradeRpcRequest(upgrade.id), MiningGetUpgradesRpcRequest(mining.id))
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), BuyUpgradeCallback(this))
    }

    companion object {
        fun processResponses(viewModel: MiningCustomUpgradeViewModel, responses: java.util.ArrayList<Any>, loading: Boolean) {
            // Filled from the upgrades reply; a batch without one posts an empty list.
            val upgrades = ArrayList<MiningUpgrade>()
            for (item in responses) {
                val id = ApiHelper.getResponseId(item)

                if (id == MiningGetUpgradesRpcRequest.REQUEST_ID) {
                    val response: MiningGetUpgradesResponse = ApiHelper.getResponse(item, MiningGetUpgradesResponse::class.java)
                    // saveUpgrades runs before the isSupported filter, so it gets the reply
                    // unfiltered.
                    response.saveUpgrades(viewModel.mining?.id)
                    response.result?.miningEventUpgrades?.filter {
                        it.isSupported()
                    }?.toCollection(upgrades)
                } else if (id == MiningCustomUpgradeRpcRequest.REQUEST_ID) {
                    val response: MiningRpcResponse = ApiHelper.getResponse(item, MiningRpcResponse::class.java)
                    if (response.hasError()) {
                        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                    } else {
                        // A successful purchase replaces the stored mining with the one in the
                        // reply; a reply with no result sets it to null, and later buyUpgrade
                        // calls return early.
                        viewModel.mining = response.result?.miningEvent
                    }
                }
            }

            // Sorting by id gives a fixed order: ids 3, 1, 2 are posted as 1, 2, 3.
            viewModel.upgrades.postValue(
                upgrades.sortedBy { upg -> upg.id }
            )
            if (loading) {
                viewModel.loading.postValue(false)
            }
        }
    }
}

/*
 * Ends a purchase started by buyUpgrade: a reply is processed like a silent data load, and either
 * outcome clears upgradeInProgress so another purchase can start.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager

class BuyUpgradeCallback(private val viewModel: MiningCustomUpgradeViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        viewModel.upgradeInProgress = false
    }

    override fun onNext(responses: java.util.ArrayList<Any>) {
        MiningCustomUpgradeViewModel.processResponses(viewModel, responses, false)
        viewModel.upgradeInProgress = false
    }
}

/*
 * Passes a batch of upgrade replies to processResponses, handing on loading so the spinner is
 * cleared, on reply or error, only when this load set it.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager

class LoadDataCallback(private val viewModel: MiningCustomUpgradeViewModel, private val loading: Boolean) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        if (loading) {
            viewModel.loading.postValue(false)
        }
    }

    override fun onNext(responses: java.util.ArrayList<Any>) {
        MiningCustomUpgradeViewModel.processResponses(viewModel, responses, loading)
    }
}

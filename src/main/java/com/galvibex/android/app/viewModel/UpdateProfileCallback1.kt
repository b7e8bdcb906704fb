package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.utility.Utility

/**
 * Forwards a batch to the shared handler; onError reports the network error and clears isLoading.
 */
class UpdateProfileCallback1(model: EditProfileViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    private val model: EditProfileViewModel
    override fun onError(t: Throwable) {
        model.callback?.failed(Utility.getString(R.string.msg_network_error))
        model.isLoading.postValue(false)
    }
    override fun onNext(response: ArrayList<Any>) {
        EditProfileViewModel.Companion.handleUpdateProfileResponses(model, response)
    }

    init {
        this.model = model
    }
}

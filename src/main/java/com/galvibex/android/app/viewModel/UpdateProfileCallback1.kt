package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager

/**
 * Forwards a batch to the shared handler; onError only clears isLoading.
 */
class UpdateProfileCallback1(model: EditProfileViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    private val model: EditProfileViewModel
    override fun onError(t: Throwable) {
        model.isLoading.postValue(false)
    }
    override fun onNext(response: ArrayList<Any>) {
        EditProfileViewModel.Companion.handleUpdateProfileResponses(model, response)
    }

    init {
        this.model = model
    }
}

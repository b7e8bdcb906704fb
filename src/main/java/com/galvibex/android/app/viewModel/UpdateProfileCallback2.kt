package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager

/**
 * Same role as UpdateProfileCallback1; errors show no message.
 */
class UpdateProfileCallback2(private val model: EditProfileViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(t: Throwable) {
        model.isLoading.postValue(false)
    }

    override fun onNext(response: ArrayList<Any>) {
        EditProfileViewModel.handleUpdateProfileResponses(model, response)
    }

}

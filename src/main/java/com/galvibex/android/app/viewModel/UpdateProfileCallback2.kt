/*
 * Used by the photo form of updateProfile, it routes the reply to handleUpdateProfileResponses. On
 * a network error it reports failure and clears isLoading itself, since the shared handler does
 * not run then.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.utility.Utility

/**
 * Same role as UpdateProfileCallback1.
 */
class UpdateProfileCallback2(private val model: EditProfileViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(t: Throwable) {
        model.callback?.failed(Utility.getString(R.string.msg_network_error))
        model.isLoading.postValue(false)
    }

    override fun onNext(response: ArrayList<Any>) {
        EditProfileViewModel.handleUpdateProfileResponses(model, response)
    }

}

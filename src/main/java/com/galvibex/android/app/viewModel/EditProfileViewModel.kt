/*
 * Sends profile changes as a single-request batch and turns the reply into a success or failure
 * call on the stored Callback. The change is either the three names or a base64 photo. Both update
 * methods store the callback, set isLoading to true and hand the batch to a callback class. That
 * class forwards the reply to handleUpdateProfileResponses, which saves the new profile and
 * replaces Profile.loggedInUser on success. isLoading is set with value on the calling thread and
 * cleared later with postValue.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.utility.Utility
import timber.log.Timber
import javax.inject.Inject

class EditProfileViewModel @Inject constructor() : BaseViewModel() {
    var callback: Callback? = null

    /** Sends the three names as one batched user.updateProfile; the answer goes to the callback. */
    fun updateProfile(name: String, surname: String, nickname: String, callback: Callback) {
        // Each call overwrites the stored callback, so with two updates in flight both replies
        // report to the latest listener.
        this.callback = callback
        isLoading.value = true
        val requests = ArrayList<UpdateProfileRpcRequest>()
        // The request is built with surname first, then name, then nickname.
        requests.add(UpdateProfileRpcRequest(surname, name, nickname))
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), UpdateProfileCallback1(this))
    }

    /** Sends a new photo, base64-encoded, the same way. */
    fun updateProfile(photoBase64: String, callback: Callback) {
        this.callback = callback
        isLoading.value = true
        val requests = ArrayList<UpdateProfileRpcRequest>()
        requests.add(UpdateProfileRpcRequest(photoBase64, true))
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), UpdateProfileCallback2(this))
    }

    interface Callback {
        fun success(msg: String)
        fun failed(errorMsg: String)
    }

    companion object {
        @JvmStatic
        fun handleUpdateProfileResponses(model: EditProfileViewModel, response: ArrayList<Any>) {
            for (object1 in response) {
                val id = ApiHelper.getResponseId(object1)
                when {
                    // The id is matched against a literal string here rather than a REQUEST_ID
                    // constant.
                    id == "UpdateProfileRpcRequest" -> {
                        val updateProfileRpcResponse = ApiHelper.getResponse(object1, UpdateProfileRpcResponse::class.java)
                        when {
                            updateProfileRpcResponse!!.hasError() -> {
                                // Any error code other than -32019 falls back to the generic
                                // network-error message.
                                when (updateProfileRpcResponse.errorCode) {
                                    // nickname is already taken
                                    -32019 -> model.callback?.failed(Utility.getString(R.string.msg_nickname_already_taken))
                                    else -> model.callback?.failed(Utility.getString(R.string.msg_network_error))
                                }
                            }
                            // This branch returns at once, so it resets isLoading itself before
                            // returning.
                            updateProfileRpcResponse.getNewUser() == null -> {
                                Timber.e("Unable to initGame profile")
                                model.callback?.failed(Utility.getString(R.string.msg_network_error))
                                model.isLoading.postValue(false)
                                return
                            }
                            else -> {
                                // saveUpdatedProfile runs before loggedInUser is replaced and
                                // before success is reported, so the listener sees both already
                                // updated.
                                Utility.saveUpdatedProfile(model.getAppContext(), updateProfileRpcResponse)
                                updateProfileRpcResponse.getNewUser()?.let { Profile.loggedInUser = Profile(it) }
                                model.callback?.success(Utility.getString(R.string.msg_profile_updated))
                            }
                        }
                    }
                }
            }
            // Posted once after all entries; the missing-newUser branch posts it before returning early.
            model.isLoading.postValue(false)
        }
    }
}

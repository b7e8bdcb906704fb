/*
 * Loads the user's referral details and the first page of invited users in one batched call. The
 * results go into two plain fields, not LiveData. loadReferralData raises loading and sends both
 * requests together. The callback routes each response by its id to the matching field, then drops
 * loading, so observers of loading can read the fields once it turns false.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetInvitedUsersRpcRequest
import com.galvibex.android.app.client.rpc.request.GetReferralInfoRpcRequest
import com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse
import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.Pagination
import io.reactivex.Observable
import javax.inject.Inject

class ReferralViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Null until a referral-info response arrives; a failed call leaves the previous value in
     * place.
     */
    var referralInfo: GetReferralInfoRpcResponse.Result? = null
    var invitedUsers: ArrayList<GetInvitedUsersRpcResponse.InvitedUser> = arrayListOf()

    fun loadReferralData() {
        loading.postValue(true)
        val rpcList = ArrayList<Any>()
        rpcList.add(GetReferralInfoRpcRequest())
        // Invited users are always requested with Pagination(20, 0), and nothing here requests
        // further pages.
        rpcList.add(GetInvitedUsersRpcRequest(Pagination(20, 0)))

        val call: Observable<ArrayList<Any>> = api().batchDifferentRequest(rpcList)
        ApiManager.makeApiCall(call, object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                loading.postValue(false)
            }

            override fun onNext(t: ArrayList<Any>) {
                for (response in t) {
                    val id = ApiHelper.getResponseId(response)
                    if (id == "user.getReferralInfo") {
                        val referralInfoResponse =
                            ApiHelper.getResponse(response, GetReferralInfoRpcResponse::class.java)
                        referralInfo = referralInfoResponse.result
                    } else if (id == GetInvitedUsersRpcRequest.REQUEST_ID) {
                        val invitedUsersResponse =
                            ApiHelper.getResponse(response, GetInvitedUsersRpcResponse::class.java)
                        // A missing result or a missing user list resets the field to an empty
                        // list rather than keeping old entries.
                        invitedUsers = invitedUsersResponse.result?.users ?: arrayListOf()
                    }
                }
                loading.postValue(false)
            }
        })
    }
}

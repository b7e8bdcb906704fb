/*
 * Loads the squad info and the first page of invited users in one batched call, then appends
 * further pages using the count already held as the offset. The shared loading flag stops page
 * requests from overlapping, and hasMoreMembers, set by addMembers from each page's size, ends
 * paging after a short page.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetInvitedUsersRpcRequest
import com.galvibex.android.app.client.rpc.request.GetSquadInfoRpcRequest
import com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse
import com.galvibex.android.app.client.rpc.response.GetSquadInfoRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.Pagination

/**
 * The squad screens' data: the squad info and its members (the users invited with the user's
 * referral link), loaded page by page.
 */
class SquadViewModel : BaseViewModel() {

    /**
     * Null until a loadSquad reply carries a squad-info result; a reply without a result sets it
     * back to null.
     */
    var squadInfo: GetSquadInfoRpcResponse.Result? = null

    var members = ArrayList<GetInvitedUsersRpcResponse.InvitedUser>()

    /** False once a page came back shorter than asked for. */
    var hasMoreMembers = true

    /** The squad info and the first page of members, in one batch. */
    fun loadSquad() {
        loading.value = true
        // Offset 0 asks for the first PAGE_SIZE members; setting loading with setValue requires
        // the main thread.
        val requests = arrayListOf(GetSquadInfoRpcRequest(), GetInvitedUsersRpcRequest(Pagination(PAGE_SIZE, 0)))
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                // A fresh list replaces the old one, so a reload does not append to earlier pages;
                // code still holding the old list keeps the old contents.
                members = ArrayList()
                for (rsp in response) {
                    // Replies are matched by request id rather than by position; any other id is
                    // ignored.
                    when (ApiHelper.getResponseId(rsp)) {
                        GetSquadInfoRpcRequest.REQUEST_ID ->
                            squadInfo = ApiHelper.getResponse(rsp, GetSquadInfoRpcResponse::class.java).result
                        GetInvitedUsersRpcRequest.REQUEST_ID ->
                            addMembers(ApiHelper.getResponse(rsp, GetInvitedUsersRpcResponse::class.java).result?.users)
                    }
                }
                loading.value = false
            }

            override fun onError(t: Throwable) {
                loading.value = false
            }
        })
    }

    /** The next page of members, after those loaded. */
    fun loadMoreMembers() {
        // This also blocks paging while loadSquad is running.
        if (loading.value == true || !hasMoreMembers) return
        loading.value = true
        // The offset is the number of members held, e.g. after two full pages it asks for
        // Pagination(20, 40).
        ApiManager.makeApiCall(apiService().batchDifferentRequest(arrayListOf(GetInvitedUsersRpcRequest(Pagination(PAGE_SIZE, members.size)))),
                object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                    override fun onNext(response: ArrayList<Any>) {
                        for (rsp in response) {
                            if (ApiHelper.getResponseId(rsp) == GetInvitedUsersRpcRequest.REQUEST_ID) {
                                addMembers(ApiHelper.getResponse(rsp, GetInvitedUsersRpcResponse::class.java).result?.users)
                            }
                        }
                        loading.value = false
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                    }
                })
    }

    /**
     * A page of 20 keeps hasMoreMembers true and a page of 7 sets it false. A null page counts as
     * empty, so it also ends paging. A last page of exactly 20 costs one more request that returns
     * empty.
     */
    private fun addMembers(page: ArrayList<GetInvitedUsersRpcResponse.InvitedUser>?) {
        val users = page ?: arrayListOf()
        members.addAll(users)
        hasMoreMembers = users.size >= PAGE_SIZE
    }

    companion object {
        /**
         * Used both as the requested page size and as the end-of-list test.
         */
        const val PAGE_SIZE = 20
    }
}

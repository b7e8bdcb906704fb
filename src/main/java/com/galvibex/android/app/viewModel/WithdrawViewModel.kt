/*
 * Holds the state behind a withdraw screen: the USD balance, recent withdrawals, the ban flag and
 * whether a PayPal account is linked. Each public method sends two JSON-RPC requests in one batch
 * through batchDifferentRequest, then walks the replies and dispatches on each reply's response
 * id, so the order of replies is not relied on. loadWithdrawData first posts cached preference
 * values so the screen has something to show before the network answers. The PayPal fields and
 * banned are plain properties written from the callbacks, so unlike usdBalance and withdrawals,
 * nothing is notified when they change.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.ConnectPayPalRpcRequest
import com.galvibex.android.app.client.rpc.request.GetLastTransactionsRpcRequest
import com.galvibex.android.feature.withdraw.client.LastWithdrawInfoRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.ConnectPayPalRpcResponse
import com.galvibex.android.app.client.rpc.response.GetLastTransactionsRpcResponse
import com.galvibex.android.app.client.rpc.response.LastWithdrawInfoRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.LastWithdrawal
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.PayPalUserInfo
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils

import javax.inject.Inject

class WithdrawViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Stays null until a last-withdraw-info reply carries a non-null result.
     */
    var paypalUserInfo: PayPalUserInfo? = null
    /**
     * Written by two replies in the same batch: a successful connect sets it true, and the
     * last-withdraw-info flag overwrites it, so whichever reply is handled last decides the value.
     */
    var paypalConnected = false
    val usdBalance = MutableLiveData<VirtualToken>()
    val withdrawals = MutableLiveData<ArrayList<LastWithdrawal>>()
    /**
     * Starts from the preference value and is overwritten by the transactions reply in
     * loadWithdrawData.
     */
    var banned = false
    /**
     * Starts as an empty string rather than null and is only replaced when a last-withdraw-info
     * result is present.
     */
    var paypalButtonLink: String? = ""


    /**
     * Sends the connect request together with a last-withdraw-info request, so the link, button
     * and user details are refreshed in the same round trip as the connect.
     */
    fun connectPayPal(authCode: String) {
        loading.postValue(true)
        val list = ArrayList<Any>()
        list.add(ConnectPayPalRpcRequest(authCode))
        list.add(LastWithdrawInfoRpcRequest())

        ApiManager.makeApiCall(
            apiService().batchDifferentRequest(list),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(t: Throwable) {
                    loading.postValue(false)
                }

                override fun onNext(response: ArrayList<Any>) {
                    loading.postValue(false)
                    // Replies whose id matches neither request are skipped.
                    for (obj in response) {
                        val responseId = ApiHelper.getResponseId(obj)
                        if (responseId == ConnectPayPalRpcRequest.REQUEST_ID) {
                            val connectPayPalRpcResponse = ApiHelper.getResponse(
                                obj,
                                ConnectPayPalRpcResponse::class.java
                            )
                            // Any non-null result counts as success; on failure paypalConnected is
                            // left as it was, not set to false.
                            connectPayPalRpcResponse.getResult()?.let {
                                paypalConnected = true
                            } ?: run {
                                // Inform user that linking paypal account failed.
                                MessageUtils.showMessage(R.string.text_connect_paypal_error)
                            }
                            loading.postValue(false)
                        } else if (responseId == LastWithdrawInfoRpcRequest.REQUEST_ID) {
                            val withdrawInfoResponse = ApiHelper.getResponse(
                                obj,
                                LastWithdrawInfoRpcResponse::class.java
                            )
                            val withdrawInfoResult = withdrawInfoResponse.result
                            // A null result keeps the PayPal values from the previous load.
                            if (withdrawInfoResult != null) {
                                paypalButtonLink = withdrawInfoResult.paypalAccountButtonLink
                                paypalConnected = withdrawInfoResult.paypalAccountConnected
                                paypalUserInfo = withdrawInfoResult.paypalUserDetail
                            }
                        }
                    }
                }
            })
    }

    fun loadWithdrawData() {
        // The cached cents value is posted before any request so the balance shows immediately; a
        // later transactions reply replaces it.
        usdBalance.postValue(VirtualToken.getUsdInstance(PrefsUtils.getInt("pref_user_usd_cents")))
        banned = PrefsUtils.getBoolean("pref_user_is_banned", false)

        // Only an isAnonymous value of exactly 1 skips the request; a missing logged-in user gives
        // null, which is not 1, so the request is still sent.
        if (Profile.getLoggedInUser()?.isAnonymous == 1) {
            // Anonymous user has no data for this screen
            loading.postValue(false)
            return
        }

        loading.postValue(true)

        val list = ArrayList<Any>()
        list.add(GetLastTransactionsRpcRequest(Pagination(10, 0)))
        list.add(LastWithdrawInfoRpcRequest())

        ApiManager.makeApiCall(
            apiService().batchDifferentRequest(list),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(t: Throwable) {
                    loading.postValue(false)
                }

                override fun onNext(response: ArrayList<Any>) {
                    loading.postValue(false)
                    for (obj in response) {
                        val responseId = ApiHelper.getResponseId(obj)
                        if (responseId == GetLastTransactionsRpcRequest.REQUEST_ID) {
                            val transactionsResponse = ApiHelper.getResponse(
                                obj,
                                GetLastTransactionsRpcResponse::class.java
                            )
                            // Balance, ban state and withdrawals are only updated when the reply
                            // has a result; otherwise the cached values stay.
                            if (transactionsResponse.result != null) {
                                val user: BaseJsonRpcResponse.RpcUserData? = transactionsResponse.user
                                // A missing user block counts as not banned and overwrites the
                                // preference value.
                                banned = user?.isBanned == true
                                // If the user block is missing, null is posted and replaces the
                                // cached balance.
                                usdBalance.postValue(user?.money)
                                // The result was checked just above, so the non-null assertion
                                // holds unless the property changes in between.
                                withdrawals.postValue(transactionsResponse.result!!.withdrawals)
                            }
                            loading.postValue(false)
                        }
                        else if (responseId == LastWithdrawInfoRpcRequest.REQUEST_ID) {
                            val withdrawInfoResponse = ApiHelper.getResponse(
                                obj,
                                LastWithdrawInfoRpcResponse::class.java
                            )
                            val withdrawInfoResult = withdrawInfoResponse.result
                            if (withdrawInfoResult != null) {
                                paypalButtonLink = withdrawInfoResult.paypalAccountButtonLink
                                paypalConnected = withdrawInfoResult.paypalAccountConnected
                                paypalUserInfo = withdrawInfoResult.paypalUserDetail
                            }
                        }
                    }
                }
            })
    }
}

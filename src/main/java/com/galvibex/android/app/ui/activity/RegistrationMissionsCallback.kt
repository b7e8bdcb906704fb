/*
 * Reads a batched RPC reply after login or registration and looks for the current-level-missions
 * entry; the flag it passes to navigateToHome is true only when that entry's first mission has a
 * non-empty inGameRewards list. The splash screen's own isNewRegistration value is passed along
 * with it.
 */
package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class RegistrationMissionsCallback(
    private val splashActivity: SplashActivity,
) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onNext(response: ArrayList<Any>) {
        var hasRewards = false
        for (r: Any? in response) {
            val requestID = ApiHelper.getResponseId(r)
            if (requestID == GetCurrentLevelMissionsRpcRequest.REQUEST_ID) {
                val missionsResponse = ApiHelper.getResponse(r, GetCurrentLevelMissionsRpcResponse::class.java)
                // A null response, result or list, or an empty list, all give false, and each
                // matching entry overwrites the flag set by an earlier one.
                if (missionsResponse?.result?.levelMissions?.isEmpty() == false) {
                    hasRewards = missionsResponse.result?.levelMissions?.get(0)?.inGameRewards?.isNotEmpty() ?: false
                } else {
                    hasRewards = false
                }
            }
        }
        splashActivity.navigateToHome(splashActivity.isNewRegistration, null, hasRewards)
    }
}

package com.galvibex.android.app.helper

import android.app.Activity
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.di.AdSaveActionCallback
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest

/**
 * Shows interstitial ads over [activity]; what the user did with an ad (view, click) is sent to the
 * backend as ad.saveAction with the data of the show that asked for it.
 */
abstract class InterstitialAdHelper(
    private val activity: Activity,
    private val service: ApiNewService,
) {

    /** The data of the ad last asked for; null until a show passes one. */
    var adData: AdSaveActionRpcRequest.Companion.DataModel? = null

    abstract fun isAdReady(): Boolean

    abstract fun loadAd()

    abstract fun showAd(adData: AdSaveActionRpcRequest.Companion.DataModel?)

    fun logAdAction(request: AdSaveActionRpcRequest) {
        ApiManager.makeApiCall(service.baseRequest(request), AdSaveActionCallback())
    }
}

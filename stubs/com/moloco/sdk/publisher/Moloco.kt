// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served here): only what the Moloco mediation adapters call.
// initialize() succeeds without a server; the create calls answer with an ad object, or AdCreateError before it.
package com.moloco.sdk.publisher

import android.content.Context
import android.os.Handler
import android.os.Looper

data class MolocoInitStatus(val initialization: Int, val description: String) {
    companion object {
        const val INITIALIZED = 1
    }
}

data class MolocoInitParams(val appContext: Context, val appKey: String, val mediationInfo: MediationInfo? = null)

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}

object Moloco {
    private var context: Context? = null

    @JvmStatic val isInitialized: Boolean get() = context != null

    @JvmStatic fun initialize(initParams: MolocoInitParams, listener: MolocoInitializationListener?) {
        context = initParams.appContext.applicationContext
        Handler(Looper.getMainLooper()).post {
            listener?.onMolocoInitializationStatus(MolocoInitStatus(MolocoInitStatus.INITIALIZED, "Initialized"))
        }
    }

    private fun <T> create(adUnitId: String, make: (Context) -> T, callback: (T?, MolocoAdError.AdCreateError?) -> Unit) {
        val ctx = context
        if (ctx == null) callback(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY)
        else callback(make(ctx), null)
    }

    @JvmStatic fun createInterstitial(mediationInfo: MediationInfo?, adUnitId: String, watermarkString: String?, callback: (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { InterstitialAd(it, adUnitId) }, callback)

    @JvmStatic fun createRewardedInterstitial(mediationInfo: MediationInfo?, adUnitId: String, watermarkString: String?, callback: (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { RewardedInterstitialAd(it, adUnitId) }, callback)

    @JvmStatic fun createBanner(mediationInfo: MediationInfo?, adUnitId: String, watermarkString: String?, callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { Banner(it, adUnitId) }, callback)

    @JvmStatic fun createBannerTablet(mediationInfo: MediationInfo?, adUnitId: String, watermarkString: String?, callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { Banner(it, adUnitId) }, callback)

    @JvmStatic fun createMREC(mediationInfo: MediationInfo?, adUnitId: String, watermarkString: String?, callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit) =
        create(adUnitId, { Banner(it, adUnitId) }, callback)
}

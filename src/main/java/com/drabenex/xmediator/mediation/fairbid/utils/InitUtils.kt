/*
 * Sets up FairBid in two calls. init writes a preferences flag and version string, applies consent
 * with the application context, and sets the FairBid user id to xifa. startMediation registers the
 * interstitial, rewarded and banner listeners held by their managers, then starts FairBid for the
 * app id. It then suspends until InitListener resumes it with success or an initialization error.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.fairbid.adapter.BannerManager
import com.drabenex.xmediator.mediation.fairbid.adapter.InterstitialManager
import com.drabenex.xmediator.mediation.fairbid.adapter.RewardedManager
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Consent
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidInitParams
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.FairBid
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.user.UserInfo
import kotlin.coroutines.coroutineContext

internal object InitUtils {

    fun init(
        safeActivity: Activity,
        applicationContext: Context,
        consent: Consent,
        xifa: String,
        initParams: FairBidInitParams
    ) {
        // commit() writes synchronously on the calling thread, into the file named by
        // PREFERENCES_NAME.
        safeActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(INITIALIZATED, true)
            .putString(LAST_FAIRBID_VERSION, "3.62.0")
            .commit()

        // Consent is applied with the application context rather than the activity.
        applyConsent(consent, applicationContext)

        XMediatorLogger.info(Category.fairBidCategory) {
            "Initializing FairBid with appIdString: " +
                    "${initParams.appId}, publisherXifa: $xifa"
        }

        // xifa becomes the FairBid user id and also appears in the preceding log line.
        UserInfo.setUserId(xifa)
    }

    suspend fun startMediation(
        params: FairBidInitParams,
        consent: Consent,
        activity: Activity
    ): Either<AdapterLoadError, Unit> {
        // The managers are referenced as singletons, so every call registers the same listener
        // instances.
        val interstitialManager = InterstitialManager
        XMediatorLogger.info(Category.fairBidCategory) {
            "Setting FairBid interstitial listener: $interstitialManager"
        }
        Interstitial.setInterstitialListener(interstitialManager.internalListener)

        val rewardedManager = RewardedManager
        XMediatorLogger.info(Category.fairBidCategory) {
            "Setting FairBid rewarded listener: $rewardedManager"
        }
        Rewarded.setRewardedListener(rewardedManager.internalListener)

        val bannerManager = BannerManager
        XMediatorLogger.info(Category.fairBidCategory) {
            "Setting FairBid banner listener: $bannerManager"
        }
        Banner.setBannerListener(bannerManager.internalListener)

        // wrapCallback hands the block a continuation, and the call returns whatever InitListener
        // resumes it with: success on mediationStarted, or Initialization error on
        // mediationFailedToStart.
        return wrapCallback(coroutineContext) { safeContinuation ->
            val startInitTime = System.currentTimeMillis()
            val listener =
                InitListener(
                    safeContinuation,
                    startInitTime
                )
            // FairBid is started with the activity passed in, and the listener is attached before
            // start is called.
            FairBid.configureForAppId(params.appId)
                .withFairBidListener(listener)
                .start(activity)
        }
    }
}

/*
 * Declares what the mediation asks of one ad network beyond starting it: one adapter factory per
 * ad format, each taking the instance params, the application and a weak reference to the
 * activity. Each factory answers an Either holding either the adapter or an AdapterLoadError.
 */
package com.drabenex.xmediator.core.domain.mediation

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.appopen.AppOpenAdapter
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import java.lang.ref.WeakReference

/**
 * One ad network as the mediation sees it: it starts the network SDK and creates an adapter per ad
 * to load. A network without a format answers UnsupportedType.
 */
interface MediationNetwork : InitializableNetwork {
    /**
     * This has no default body, so every network must supply interstitials. The weak reference
     * lets the adapter reach the activity without holding it strongly.
     */
    suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter>

    suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter>

    /**
     * The default answers UnsupportedType without using its arguments, so only a network that
     * serves banners overrides it.
     */
    suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, BannerAdapter> = AdapterLoadError.UnsupportedType.error()

    suspend fun createAppOpenAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, AppOpenAdapter> = AdapterLoadError.UnsupportedType.error()
}

/*
 * Chooses which of a network wrapper's create calls makes an instance's ad, with one
 * implementation per ad format. Every implementation passes the wrapper, params, application and
 * weak activity on unchanged and returns the wrapper's Either as it is. A failed creation
 * therefore reaches the caller as an AdapterLoadError value, not as an exception. Only the banner
 * factory holds state: the size it was built with, used for each ad it makes.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapper
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import java.lang.ref.WeakReference

/**
 * Makes the ad of one waterfall instance from its network, in the placement's format; a network
 * without that format answers UnsupportedType.
 */
internal interface LoadableFactory {
    /**
     * The activity arrives as a WeakReference, which every implementation passes on without
     * reading it, so making an ad keeps no Activity alive.
     */
    suspend fun create(
        wrapper: MediationNetworkWrapper,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable>
}

internal class InterstitialLoadableFactory : LoadableFactory {
    override suspend fun create(
        wrapper: MediationNetworkWrapper,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> = wrapper.createInterstitial(params, application, activity)
}

internal class RewardedLoadableFactory : LoadableFactory {
    override suspend fun create(
        wrapper: MediationNetworkWrapper,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> = wrapper.createRewarded(params, application, activity)
}

internal class AppOpenLoadableFactory : LoadableFactory {
    override suspend fun create(
        wrapper: MediationNetworkWrapper,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> = wrapper.createAppOpen(params, application, activity)
}

/** Banners are made in the size the banner was created with. */
internal class BannerLoadableFactory(private val bannerSize: Banner.Size) : LoadableFactory {
    /**
     * The public Banner.Size is converted to the domain BannerSize on each call and given to the
     * wrapper ahead of the params.
     */
    override suspend fun create(
        wrapper: MediationNetworkWrapper,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> =
        wrapper.createBanner(BannerSize.from(bannerSize), params, application, activity)
}

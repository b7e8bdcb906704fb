/*
 * Adapts a LevelPlay native ad to the mediator's NativeAdapter contract. One LevelPlayNativeAd is
 * built when the adapter is constructed, and its inner Listener turns SDK callbacks into
 * loadListener and showListener calls. load() starts the SDK request, after which onAdLoaded sets
 * the adapter ready unless the ad info is invalid, and onAdLoadFailed clears readiness. render()
 * wraps the caller's NativeView in a NativeAdLayout, copies each asset the ad supplies into the
 * matching view, registers those views with the ad and returns the layout with the set of filled
 * components, turning any exception into a show error. destroy() clears readiness, empties the
 * rendered layout and detaches both SDK and mediator listeners, so load results are only reported
 * if loadListener is assigned before they arrive.
 */
package com.drabenex.xmediator.mediation.levelplay.nativead

import android.content.Context
import android.view.ViewGroup
import com.drabenex.xmediator.core.api.NativeView
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.native_.NativeAdapter
import com.drabenex.xmediator.core.domain.native_.NativeAdapterView
import com.drabenex.xmediator.core.domain.native_.NativeComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.levelplay.LevelPlayLoadParams
import com.drabenex.xmediator.mediation.levelplay.ecpm
import com.drabenex.xmediator.mediation.levelplay.isInvalid
import com.drabenex.xmediator.mediation.levelplay.levelPlay
import com.drabenex.xmediator.mediation.levelplay.toAdapterImpressionInfo
import com.drabenex.xmediator.mediation.levelplay.toExtrasMap
import com.drabenex.xmediator.mediation.levelplay.x3mDescription
import com.ironsource.mediationsdk.ads.nativead.LevelPlayMediaView
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.ads.nativead.NativeAdLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.UUID

internal class LevelPlayNativeAdapter(
    private val context: Context,
    private val loadParams: LevelPlayLoadParams,
) : NativeAdapter {

    /**
     * Last dash-separated group of a random UUID, twelve hex characters, used only in log lines to
     * tell adapter instances apart.
     */
    private val adapterId = UUID.randomUUID()
        .toString()
        .split("-")
        .last()

    /**
     * Built once during construction; load, render and destroy all act on this same instance.
     */
    private val nativeAd = createLevelPlayNative()

    /**
     * Backed by ready, which only a successful onAdLoaded sets and which a load failure or destroy
     * clears.
     */
    override val isReady: Boolean
        get() = ready

    override var loadListener: LoadableListener? = null

    override var showListener: AdapterShowListener? = null

    private var ready = false

    /**
     * Holds the layout returned by the last render so destroy can empty it.
     */
    private var rendererView: ViewGroup? = null

    /**
     * adSpace is not used here; the placement name was fixed from loadParams when the ad was
     * built.
     */
    override suspend fun render(nativeView: NativeView, adSpace: String?): Either<AdapterShowError, NativeAdapterView> {
        XMediatorLogger.info(Category.levelPlay) { renderViewLog() }
        return safeRender(nativeView)
    }

    override fun load() {
        XMediatorLogger.info(Category.levelPlay) { loadLog() }
        // Returns at once; the outcome arrives later through Listener.
        nativeAd.loadAd()
    }

    override fun destroy() {
        XMediatorLogger.info(Category.levelPlay) { destroyLog() }
        ready = false
        rendererView?.removeAllViews()
        rendererView = null
        // Detaching the SDK listener before destroying the ad means later SDK callbacks no longer
        // reach this adapter.
        nativeAd.setListener(null)
        nativeAd.destroyAd()
        loadListener = null
        showListener = null
    }

    private fun createLevelPlayNative(): LevelPlayNativeAd {
        val builder = LevelPlayNativeAd.Builder()
        // The placement name is set only when adSpace is non-null; otherwise the builder's default
        // applies.
        loadParams.adSpace?.let { builder.withPlacementName(it) }
        builder.withListener(Listener())
        return builder.build()
    }

    private fun baseLog(message: String): String {
        // For adSpace "home" a load line reads "Native { adapterId: <id> adSpace: home } - Load";
        // with no adSpace the description is empty.
        val adSpaceDescription = loadParams.adSpace?.let { "adSpace: $it" }.orEmpty()
        return "Native { adapterId: $adapterId $adSpaceDescription } - $message"
    }

    private fun loadLog(): String = baseLog("Load")

    private fun failedLoadLog(ironSourceError: IronSourceError?): String =
        baseLog(
            "Fail to load. { code: ${ironSourceError?.errorCode}, Message: ${ironSourceError?.errorMessage} }",
        )

    private fun clickedLog(): String = baseLog("Clicked")

    private fun invalidAdLog(adInfo: AdInfo?): String = baseLog("onAdLoaded but ad is invalid. LoadInfo $loadParams - AdInfo $adInfo")

    private fun impressionLog(adInfo: AdInfo?): String = baseLog("Impression { ad_info: $adInfo")

    private fun clearPreviousRenderLog(): String = baseLog("Clear previous render ad")

    private fun renderViewLog(): String = baseLog("Render view")

    private fun destroyLog(): String = baseLog("Destroy")

    private fun safeRenderFailureLog(ex: Exception): String = baseLog("Render view failed: Exception: ${ex::class.java.simpleName} | message ${ex.message}")

    inner class Listener : LevelPlayNativeAdListener {

        override fun onAdLoaded(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {
            XMediatorLogger.info(Category.levelPlay) { baseLog("Loaded { ad_info: $adInfo, native_ad: ${nativeAd?.x3mDescription()}") }
            notifyLoaded(adInfo)
        }

        override fun onAdLoadFailed(nativeAd: LevelPlayNativeAd?, ironSourceError: IronSourceError?) {
            XMediatorLogger.info(Category.levelPlay) { failedLoadLog(ironSourceError) }
            // Clearing ready means an earlier successful load is not reported as ready after a
            // failed reload; a missing error falls back to code -1 and "Unknown error".
            ready = false
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adapterCode = ironSourceError?.errorCode ?: -1,
                    reason = ironSourceError?.errorMessage ?: "Unknown error",
                ),
            )
        }

        override fun onAdImpression(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {
            XMediatorLogger.info(Category.levelPlay) { impressionLog(adInfo) }
            // If adInfo is null or converts to null, the impression is still reported, just
            // without details.
            adInfo?.toAdapterImpressionInfo()?.let {
                showListener?.onNetworkImpression(it)
            } ?: run {
                showListener?.onNetworkImpression()
            }
        }

        override fun onAdClicked(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {
            XMediatorLogger.debug(Category.levelPlay) { clickedLog() }
            showListener?.onClicked()
        }

        private fun notifyLoaded(adInfo: AdInfo?) {
            adInfo?.let {
                // An invalid ad is reported as a load failure with code 100301, and ready is left
                // as it was.
                if (it.isInvalid) {
                    XMediatorLogger.error(Category.levelPlay) { invalidAdLog(it) }
                    loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(adapterCode = 100301, errorName = "invalid_ad"))
                    return
                } else {
                    ready = true
                    loadListener?.onLoaded(
                        AdapterLoadInfo(
                            subNetwork = it.adNetwork,
                            extras = it.ecpm.toExtrasMap(),
                        ),
                    )
                }
            } ?: run {
                // A load with no adInfo still counts as success, reported with no sub-network or
                // eCPM extras.
                ready = true
                loadListener?.onLoaded()
            }
        }
    }

    /**
     * For each asset the ad supplies, the text or drawable goes into the matching NativeView child
     * and that child is registered on the layout; the component is added even when that child is
     * null. MEDIA_VIEW depends only on the NativeView having a media container, which gets a new
     * LevelPlayMediaView each render. For an ad with title and icon and a view with media, the
     * result is TITLE_LABEL, ICON_IMAGE_VIEW and MEDIA_VIEW.
     */
    private fun bindNativeAdToView(ad: LevelPlayNativeAd, adLayout: NativeAdLayout, nativeView: NativeView): Set<NativeComponent> {
        val nativeComponents = mutableSetOf<NativeComponent>()

        ad.title?.also {
            nativeComponents.add(NativeComponent.TITLE_LABEL)
            nativeView.title?.text = it
            adLayout.titleView = nativeView.title
        }

        ad.body?.also {
            nativeComponents.add(NativeComponent.BODY_LABEL)
            nativeView.body?.text = it
            adLayout.bodyView = nativeView.body
        }

        ad.advertiser?.also {
            nativeComponents.add(NativeComponent.ADVERTISER_LABEL)
            nativeView.advertiser?.text = it
            adLayout.advertiserView = nativeView.advertiser
        }

        ad.icon?.also {
            nativeComponents.add(NativeComponent.ICON_IMAGE_VIEW)
            nativeView.icon?.setImageDrawable(it.drawable)
            adLayout.iconView = nativeView.icon
        }

        ad.callToAction?.also {
            nativeComponents.add(NativeComponent.CALL_TO_ACTION_BUTTON)
            nativeView.callToAction?.text = it
            adLayout.callToActionView = nativeView.callToAction
        }

        nativeView.media?.also {
            nativeComponents.add(NativeComponent.MEDIA_VIEW)
            val mediaView = LevelPlayMediaView(context).also(it::addView)
            adLayout.mediaView = mediaView
        }

        return nativeComponents
    }

    /**
     * Empties the layout and media container from an earlier binding, so nativeView.root no longer
     * sits in the old layout and old media views do not pile up.
     */
    private fun clearPreviousRender() {
        nativeAd.nativeAdViewBinder?.let { nativeAdViewBinder ->
            XMediatorLogger.debug(Category.levelPlay) { clearPreviousRenderLog() }
            nativeAdViewBinder.networkNativeAdView?.removeAllViews()
            nativeAdViewBinder.nativeAdViewHolder.mediaView?.removeAllViews()
        }
    }

    private fun renderNativeAd(nativeView: NativeView): Either.Success<NativeAdapterView> {
        // Must run before the root is added below, since addView throws if the child still has a
        // parent.
        clearPreviousRender()

        val layout = NativeAdLayout(context).also {
            it.addView(nativeView.root)
        }

        val nativeComponents = bindNativeAdToView(nativeAd, layout, nativeView)

        // Registration comes after binding so the layout already holds every view it hands to the
        // ad.
        layout.registerNativeAdViews(nativeAd)

        // Replaces any earlier layout reference; that layout was already emptied by
        // clearPreviousRender.
        rendererView = layout

        return Either.Success(NativeAdapterView(layout, nativeComponents))
    }

    private fun safeRender(nativeView: NativeView): Either<AdapterShowError, NativeAdapterView> =
        try {
            renderNativeAd(nativeView)
        } catch (ex: Exception) {
            XMediatorLogger.error(Category.levelPlay) { safeRenderFailureLog(ex) }
            // Any exception thrown while rendering becomes ShowFailed with code 100600 instead of
            // reaching the caller.
            AdapterShowError.ShowFailed(100600).error()
        }
}

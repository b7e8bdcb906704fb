/*
 * Entry object that builds each fullscreen format on first access and starts the SDK. Each format
 * pairs one FullscreenEventNotifier with a FullscreenAds driven by a per-format factory. The
 * factory creates the ad object for a placement id and attaches a Bridge, so that ad's listener
 * callbacks flow into FullscreenAds.Events and from there to the notifier's listeners. startWith
 * sets up the dependency graph and consent manager once per process, then runs the init flow again
 * on every call.
 */
package com.weldedor.android.xmediator.core.api

import android.app.Activity
import android.content.Intent
import com.drabenex.xmediator.consent.ConsentManager
import com.drabenex.xmediator.core.api.AppOpen
import com.drabenex.xmediator.core.api.Interstitial
import com.drabenex.xmediator.core.api.Rewarded
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier
import okhttp3.OkHttpClient

/**
 * A getter, not a stored value, so each log call here builds a new Category with this name; it is
 * file-private.
 */
private val Category.Companion.xmediatorAds: Category get() = Category("XMediatorAds")

/**
 * Entry point of the SDK: starts it, and gives the ads of each format by placement id.
 */
object XMediatorAds {

    @JvmStatic
    val interstitial: InterstitialAds by lazy {
        // The same notifier goes to both the public wrapper and FullscreenAds, so listeners added
        // through InterstitialAds hear the events FullscreenAds raises.
        val notifier = FullscreenEventNotifier<InterstitialAds.Listener>()
        InterstitialAds(notifier, FullscreenAds(notifier, InterstitialFactory))
    }

    @JvmStatic
    val rewarded: RewardedAds by lazy {
        // One notifier shared by the wrapper and FullscreenAds, as for interstitials.
        val notifier = FullscreenEventNotifier<RewardedAds.Listener>()
        RewardedAds(notifier, FullscreenAds(notifier, RewardedFactory))
    }

    @JvmStatic
    val appOpen: AppOpenAds by lazy {
        val notifier = FullscreenEventNotifier<AppOpenAds.Listener>()
        AppOpenAds(notifier, FullscreenAds(notifier, AppOpenFactory))
    }

    /**
     * Starts the SDK: the init request (with the settings' consent and user properties), then the
     * networks it names, then the ad buffer. [initCallback] gets the outcome on the main thread.
     */
    @JvmStatic
    @JvmOverloads
    fun startWith(
        application: Activity,
        appKey: String,
        settings: InitSettings = InitSettings(),
        initCallback: (InitResult) -> Unit = {},
    ) {
        XMediatorLogger.info(Category.xmediatorAds) { "Start with appKey $appKey, settings: $settings" }
        // Only the first successful setup runs these two steps; a later startWith with another
        // appKey or clientVersion skips them and keeps the first values.
        if (!DIComponent.isInitialized) {
            // The SDK's own interceptors are added to this client when its API is first built.
            DIComponent.initialize(application.application, appKey, settings.clientVersion, OkHttpClient())
            // Built from the Application context rather than the Activity.
            ConsentUtils.consentManager = ConsentManager(application.application)
        }
        // createInitialize returns a function that is called at once with the settings, the
        // init-result callback and the per-network callback.
        DIComponent.createInitialize(application, settings.test, settings.verbose)(
            settings,
            { result ->
                XMediatorLogger.info(Category.xmediatorAds) { "Init result: $result" }
                initCallback(result)
            },
            { mediationResult ->
                XMediatorLogger.debug(Category.xmediatorAds) { "Networks started: $mediationResult" }
            },
        )
    }

    /**
     * Replaces the user's properties; the next requests carry them.
     */
    @JvmStatic
    fun setUserProperties(userProperties: UserProperties) {
        XMediatorLogger.debug(Category.xmediatorAds) { "Set user properties: $userProperties" }
        DIComponent.getUserPropertiesServiceExternal().update(userProperties)
    }

    /**
     * Opens the debugging suite's main screen over the given activity. The suite declares its own
     * screens, so its main one is named here rather than linked.
     */
    @JvmStatic
    fun openDebuggingSuite(activity: Activity) {
        XMediatorLogger.debug(Category.xmediatorAds) { "Open debugging suite" }
        // The screen is resolved by class name at run time; if the app does not declare it,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(Intent().setClassName(activity, DEBUGGING_SUITE_ACTIVITY))
    }

    private const val DEBUGGING_SUITE_ACTIVITY =
        "com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity"

    /**
     * One ad object's events, as the three formats' listeners report them.
     */
    private class Bridge(private val events: FullscreenAds.Events) :
        Interstitial.Listener, Rewarded.Listener, AppOpen.Listener {
        /**
         * One Bridge per ad object, and every callback is passed on unchanged.
         */
        override fun onLoaded(loadResult: LoadResult) = events.onLoaded(loadResult)
        override fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?) =
            events.onFailedToLoad(loadError, loadResult)
        override fun onShowed() = events.onShowed()
        override fun onFailedToShow(showError: ShowError) = events.onFailedToShow(showError)
        override fun onImpression(impressionData: ImpressionData) = events.onImpression(impressionData)
        override fun onClicked() = events.onClicked()
        override fun onDismissed() = events.onDismissed()
        /**
         * Only the rewarded listener needs this, but one class serves all three formats, so it
         * carries it too.
         */
        override fun onEarnedReward() = events.onEarnedReward()
    }

    private object InterstitialFactory : FullscreenAds.Factory<Interstitial> {
        /**
         * The listener is set inside apply, before the ad is returned, so it is already attached
         * before FullscreenAds can call load on it.
         */
        override fun create(placementId: String, events: FullscreenAds.Events) =
            Interstitial.create(placementId).apply { listener = Bridge(events) }
        override fun isReady(ad: Interstitial) = ad.isReady()
        override fun load(ad: Interstitial) = ad.load()
        override fun show(ad: Interstitial, activity: Activity, adSpace: String?) =
            if (adSpace == null) ad.show(activity) else ad.show(activity, adSpace)
        override fun destroy(ad: Interstitial) = ad.destroy()
    }

    private object RewardedFactory : FullscreenAds.Factory<Rewarded> {
        override fun create(placementId: String, events: FullscreenAds.Events) =
            Rewarded.create(placementId).apply { listener = Bridge(events) }
        override fun isReady(ad: Rewarded) = ad.isReady()
        override fun load(ad: Rewarded) = ad.load()
        override fun show(ad: Rewarded, activity: Activity, adSpace: String?) =
            if (adSpace == null) ad.show(activity) else ad.show(activity, adSpace)
        override fun destroy(ad: Rewarded) = ad.destroy()
    }

    private object AppOpenFactory : FullscreenAds.Factory<AppOpen> {
        override fun create(placementId: String, events: FullscreenAds.Events) =
            AppOpen.create(placementId).apply { listener = Bridge(events) }
        override fun isReady(ad: AppOpen) = ad.isReady()
        override fun load(ad: AppOpen) = ad.load()
        override fun show(ad: AppOpen, activity: Activity, adSpace: String?) =
            if (adSpace == null) ad.show(activity) else ad.show(activity, adSpace)
        override fun destroy(ad: AppOpen) = ad.destroy()
    }
}

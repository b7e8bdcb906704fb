/*
 * Wraps one network for the waterfall. initialize holds a mutex and runs the network's start on
 * the main dispatcher; only on success does it mark the wrapper started and record the elapsed
 * time. The create calls cast the network to MediationNetwork and ask it for a format adapter.
 * Both paths first pass the instance params through withConsent.
 */
package com.drabenex.xmediator.core.domain.mediation

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.appopen.AppOpenAdapter
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.consent.CmpConsentData
import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.consent.ConsentMapper
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.initialization.utils.mediationInit
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One network as the waterfall uses it. The network is started once, on its first load (a failed
 * start is tried again on the next load); the time a successful start took goes to the stats.
 * Every call hands the network the params of its instance with the current consent added.
 */
internal class MediationNetworkWrapper(
    val network: InitializableNetwork,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statsRepository: StatsRepository,
    private val localConsentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
) {
    /**
     * Serializes initialize: a second call arriving while the first start is running waits here,
     * then finds initialized set and returns success without starting the network again.
     */
    private val mutex = Mutex()
    /**
     * This is written only under the mutex and only after a success, so a failed start leaves it
     * false.
     */
    private var initialized = false

    /**
     * Copies params into a new HashMap before adding consent, so this code never changes the
     * caller's map and each call reads the consent as it is at that moment.
     */
    private suspend fun withConsent(params: Map<String, Any>): Map<String, Any> {
        val consent = localConsentRepository.get()
        val map = HashMap<String, Any>(params)
        // Only the US privacy string and the consent string go into the CMP data. The economic
        // area is passed as its value, or null when none is set.
        ConsentMapper.putConsentValues(
            map,
            Consent(
                consent.consentInformation,
                CmpConsentData(null, null, consent.usPrivacyString, consent.consentString),
                consent.economicArea?.value,
                null,
            ),
        )
        return map
    }

    suspend fun initialize(
        name: String,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> = mutex.withLock {
        if (initialized) return@withLock Unit.success()
        // Taken before the dispatcher switch, so the recorded time includes the wait for the main
        // thread and the consent read. For example, a start at 1000 and an end at 1250 records 250
        // ms.
        val start = timeProvider.nowInMilliseconds()
        // withConsent is called inside this block, so the consent read runs on the main dispatcher
        // too.
        val result = withContext(coroutineDispatchers.main) {
            network.initialize(withConsent(params), application, activity)
        }
        if (result is Either.Success) {
            initialized = true
            statsRepository.addInitializedNetwork(name, timeProvider.nowInMilliseconds() - start)
            XMediatorLogger.info(Category.mediationInit) { "$name initialized" }
        }
        result
    }

    /**
     * Null when the network implements only InitializableNetwork. Then every create call below
     * answers UnsupportedType, and withConsent is not evaluated because the safe call skips its
     * arguments.
     */
    private val mediation: MediationNetwork? get() = network as? MediationNetwork

    /**
     * None of the create calls checks or triggers initialize; each passes straight to the
     * network's own factory.
     */
    suspend fun createInterstitial(
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> =
        mediation?.createInterstitialAdapter(withConsent(params), application, activity)
            ?: AdapterLoadError.UnsupportedType.error()

    suspend fun createRewarded(
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> =
        mediation?.createRewardedAdapter(withConsent(params), application, activity)
            ?: AdapterLoadError.UnsupportedType.error()

    suspend fun createAppOpen(
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, AppOpenAdapter> =
        mediation?.createAppOpenAdapter(withConsent(params), application, activity)
            ?: AdapterLoadError.UnsupportedType.error()

    suspend fun createBanner(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, BannerAdapter> =
        mediation?.createBannerAdapter(bannerSize, withConsent(params), application, activity)
            ?: AdapterLoadError.UnsupportedType.error()
}

/**
 * Makes the wrapper of each network the caching provider loads; all wrappers share the stats,
 * the consent and the clock.
 */
internal class MediationNetworkWrapperFactory(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statsRepository: StatsRepository,
    private val localConsentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
) {
    /**
     * Each call makes a new wrapper with its own mutex and flag, so two wrappers of the same
     * network would each start it once.
     */
    fun createFrom(network: InitializableNetwork): MediationNetworkWrapper =
        MediationNetworkWrapper(network, coroutineDispatchers, statsRepository, localConsentRepository, timeProvider)
}

package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.core.BackoffStrategy
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.StatsParams

/**
 * The session parameters the init reply gave, kept for the process: the session id the requests
 * send (empty until the reply comes). The timeouts, stats window, partners and retry settings are
 * the process-wide SDK configuration's (SdkConfigurationRepository), which keeps their defaults
 * until a reply replaces them.
 */
internal object SessionParamsRepositoryDefault : SessionParamsRepository {
    @Volatile
    private var sessionId: String = ""

    override fun getSessionId(): String = sessionId

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    val statsParams: StatsParams get() = SdkConfigurationRepository.expiration

    /** The retry of failed banner loads. */
    val retryLoadConfiguration: BackoffStrategy get() = SdkConfigurationRepository.retryPolicy

    fun setInitParams(initParams: InitParams) {
        SdkConfigurationRepository.timeouts = initParams
    }

    fun setStatsParams(statsParams: StatsParams) {
        SdkConfigurationRepository.expiration = statsParams
    }

    fun setPartners(partners: List<Partner>) {
        SdkConfigurationRepository.adapterConfigs = partners
    }

    fun setRetryLoadConfiguration(retryLoadConfiguration: BackoffStrategy.EnabledBackoff) {
        SdkConfigurationRepository.retryPolicy = retryLoadConfiguration
    }

    fun setFullscreenAdsRetryConfiguration(retryLoadConfiguration: BackoffStrategy.EnabledBackoff) {
        SdkConfigurationRepository.fallbackRetryPolicy = retryLoadConfiguration
    }
}

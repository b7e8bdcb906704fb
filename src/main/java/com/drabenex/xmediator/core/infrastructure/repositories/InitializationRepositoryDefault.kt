package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.InitConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import kotlinx.coroutines.CancellationException
import com.drabenex.xmediator.core.domain.initialization.InitializationRepository as InitializationRepositoryContract

/**
 * The init request through [repository] (its retry, the server's toggles and the bidders it keeps),
 * the answer handed on as the start reads it. Any failure of the request comes back as an error.
 */
internal class InitializationRepositoryDefault(
    private val repository: InitializationRepository,
) : InitializationRepositoryContract {

    override suspend fun find(request: InitializationRequest): Either<HttpError, InitResponse> =
        try {
            success(repository.findInitialSettings(request).toInitResponse())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error(HttpError.Unexpected(e))
        }

    /**
     * The answer carries no buffer settings, so none are handed on; local logs run when the answer
     * configures a local logger.
     */
    private fun InitConfiguration.toInitResponse() = InitResponse(
        sessionId = sessionId,
        partners = partners,
        initTimeout = initTimeout,
        auctionTimeout = auctionTimeout,
        stats = stats,
        retryLoadConfiguration = retryLoadConfiguration,
        economicArea = areaConfiguration,
        bufferConfiguration = null,
        remoteConfig = remoteConfig,
        enableLocalLogs = loggingConfiguration.local != null,
        isTestDevice = isTestDevice,
        pacingSleepDuration = sleepDuration,
        viewability = viewability,
        adQualityConfiguration = adQualityConfiguration,
    )
}

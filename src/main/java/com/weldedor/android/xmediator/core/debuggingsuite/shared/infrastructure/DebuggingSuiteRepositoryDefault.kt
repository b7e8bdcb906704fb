/*
 * Stores what the SDK's start reported and the app details for the debugging suite's screens, and
 * turns the start's outcome into an observable status. setInitializationResult is the only writer
 * of the result and the status. It records the result, saves the answer's partners to the network
 * repository on success, and then moves the status flow. getAdQualityConfiguration derives its
 * values from that flow.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.domain.adquality.AdQualityConfiguration
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.X3MNetworkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Keeps in memory what the SDK's start told the suite; the networks are in [networkRepository].
 */
internal class DebuggingSuiteRepositoryDefault(
    val networkRepository: X3MNetworkRepository,
) : DebuggingSuiteRepository {

    @Volatile
    private var initializationResult: Either<InitResult.Error, InitResponse>? = null

    @Volatile
    private var appDetails: AppDetails? = null

    private val initializationStatus = MutableStateFlow(InitializationStatus.SdkNotInitialized)

    override fun setInitializationResult(result: Either<InitResult.Error, InitResponse>) {
        // The result is written before the status flow changes, so a collector woken by the new
        // status reads this result, as the ad quality mapping below does.
        initializationResult = result
        // The networks the suite reports are those the start's answer named.
        if (result is Either.Success) networkRepository.save(result.value.partners)
        // A StateFlow keeps only its latest value, so a collector that arrives late still gets
        // SdkSucceeded or SdkFailed.
        initializationStatus.value = when (result) {
            is Either.Success -> InitializationStatus.SdkSucceeded
            is Either.Error -> InitializationStatus.SdkFailed
        }
    }

    override fun getInitializationResult(): Either<InitResult.Error, InitResponse>? = initializationResult

    override fun setAppDetails(appDetails: AppDetails) {
        this.appDetails = appDetails
    }

    override fun getAppDetails(): AppDetails? = appDetails

    override fun getInitializationStatus(): Flow<InitializationStatus> = initializationStatus

    /**
     * The stored result is read again each time the status emits, so the value is null while the
     * SDK has not started and when its start failed.
     */
    override fun getAdQualityConfiguration(): Flow<AdQualityConfiguration?> =
        initializationStatus.map { (initializationResult as? Either.Success)?.value?.adQualityConfiguration }
}

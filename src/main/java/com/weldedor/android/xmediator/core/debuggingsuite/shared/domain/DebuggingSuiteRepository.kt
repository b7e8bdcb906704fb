package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.domain.adquality.AdQualityConfiguration
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.flow.Flow

/**
 * What the SDK's start tells the debugging suite: the outcome of the init request and the app's
 * details, for the suite's screens to show. Null until the start has set them.
 */
internal interface DebuggingSuiteRepository {
    fun setInitializationResult(result: Either<InitResult.Error, InitResponse>)

    fun getInitializationResult(): Either<InitResult.Error, InitResponse>?

    fun setAppDetails(appDetails: AppDetails)

    fun getAppDetails(): AppDetails?

    /** The start's state as the suite reports it: not started, succeeded or failed. */
    fun getInitializationStatus(): Flow<InitializationStatus>

    /** The ad-quality configuration of the start's answer: null until it succeeded, or when it had none. */
    fun getAdQualityConfiguration(): Flow<AdQualityConfiguration?>
}

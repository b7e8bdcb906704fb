package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest

/**
 * The SDK's init request: the server's answer, or the error that kept it from coming.
 */
internal interface InitializationRepository {
    suspend fun find(request: InitializationRequest): Either<HttpError, InitResponse>
}

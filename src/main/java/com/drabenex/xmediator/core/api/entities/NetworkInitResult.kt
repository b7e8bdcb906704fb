/*
 * The per-network entries collected into MediationResult.
 */
package com.drabenex.xmediator.core.api.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * How the start of one network ended.
 */
sealed class NetworkInitResult {
    abstract val name: String

    data class Success(override val name: String) : NetworkInitResult()

    data class Failure(override val name: String, val error: AdapterLoadError) : NetworkInitResult()

    companion object {
        /**
         * Success keeps only the name and drops the value. Error keeps the AdapterLoadError for
         * the report.
         */
        fun create(name: String, result: Either<AdapterLoadError, *>): NetworkInitResult = when (result) {
            is Either.Success -> Success(name)
            is Either.Error -> Failure(name, result.error)
        }
    }
}

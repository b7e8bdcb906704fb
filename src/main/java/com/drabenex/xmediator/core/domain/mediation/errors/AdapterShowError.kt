package com.drabenex.xmediator.core.domain.mediation.errors

/**
 * Why a network could not show its ad. Blocked is an ad the ad-quality check withheld.
 */
sealed class AdapterShowError {
    data class ShowFailed @JvmOverloads constructor(
        val adapterCode: Int? = null,
        val errorName: String? = null,
        val reason: String? = null,
    ) : AdapterShowError()

    data class Blocked(val reason: String) : AdapterShowError()
}

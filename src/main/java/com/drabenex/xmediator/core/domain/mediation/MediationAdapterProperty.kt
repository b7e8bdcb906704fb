/*
 * Tells adapters whether a setting was left Unchanged or Updated; covariance lets Unchanged fit
 * any type.
 */
package com.drabenex.xmediator.core.domain.mediation

sealed class MediationAdapterProperty<out T>{

    object Unchanged: MediationAdapterProperty<Nothing>()

    data class Updated<out T>(
        val value: T
    ): MediationAdapterProperty<T>()

}

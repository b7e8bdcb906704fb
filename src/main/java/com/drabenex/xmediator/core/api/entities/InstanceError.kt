/*
 * Singletons cover reasons with no detail, and data classes carry a code or a reason string.
 * toString gives a short form for logs.
 */
package com.drabenex.xmediator.core.api.entities

/**
 * Why one instance of a waterfall gave no ad.
 */
sealed class InstanceError {
    /**
     * All three fields default to null. A failure with no network detail prints as
     * LoadFailed(adapterCode=null, errorName=null, reason=null).
     */
    data class LoadFailed(
        val adapterCode: Int? = null,
        val errorName: String? = null,
        val reason: String? = null,
    ) : InstanceError()

    object InitTimeout : InstanceError()
    object Timeout : InstanceError()
    object InitializationFailed : InstanceError()
    data class InvalidConfiguration(val reason: String) : InstanceError()
    object InvalidClassname : InstanceError()
    object ReinitializationUnsupported : InstanceError()
    object UnsupportedType : InstanceError()
    data class Skipped(val reason: String) : InstanceError()
    object Unexpected : InstanceError()

    /**
     * Objects fall to the else branch and print just their simple class name, for example Timeout.
     */
    override fun toString(): String = when (this) {
        is LoadFailed -> "LoadFailed(adapterCode=$adapterCode, errorName=$errorName, reason=$reason)"
        is InvalidConfiguration -> "InvalidConfiguration($reason)"
        is Skipped -> "Skipped($reason)"
        else -> javaClass.simpleName
    }
}

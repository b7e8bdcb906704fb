package com.drabenex.xmediator.core.api.entities

/**
 * What happened to one instance of a waterfall: it filled, it failed, or the waterfall ended before
 * it was tried. extras holds what the network added, when anything.
 */
sealed class InstanceResult {
    abstract val instance: InstanceInformation

    val adNetwork: String get() = instance.name

    data class Success(
        override val instance: InstanceInformation,
        val elapsedTime: Long,
        val subNetwork: String?,
        val creativeId: String?,
        val ecpm: Float,
        val originPlacementId: String?,
        val mediation: String?,
        val extras: Map<String, Any>?,
    ) : InstanceResult()

    data class Failure(
        override val instance: InstanceInformation,
        val elapsedTime: Long,
        val error: InstanceError,
        val extras: Map<String, Any>?,
    ) : InstanceResult()

    data class Unused(override val instance: InstanceInformation) : InstanceResult()
}

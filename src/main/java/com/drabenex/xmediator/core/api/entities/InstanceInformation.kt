package com.drabenex.xmediator.core.api.entities

/**
 * One network instance of a waterfall as the publisher sees it.
 */
data class InstanceInformation(
    val id: String,
    val name: String,
    val classname: String,
    val ecpm: Float,
)

/*
 * Holds device and environment attributes as immutable values for tracking payloads; as a data
 * class, two instances are equal only when every field matches.
 */
package com.drabenex.xmediator.core.domain.tracking

internal data class Device(
    val country: String,
    val ua: String,
    val deviceType: String,
    val orientation: String,
    val make: String,
    val model: String,
    val os: String,
    val osv: String,
    val osvr: String,
    val hwv: String,
    val h: Int,
    val w: Int,
    val ppi: Int,
    val ifa: String,
    val xifa: String,
    val connectionType: String,
    val memoryTotal: Int,
    val memoryFree: Int,
    val memoryThreshold: Int,
    val language: String,
)

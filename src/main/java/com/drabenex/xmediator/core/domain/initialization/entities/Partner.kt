/*
 * Holds one partner's ids, class name, parameters, optional bid config, init timeout and mode; no
 * logic.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

data class Partner(
    val id: String,
    val name: String,
    val classname: String,
    val params: Map<String, Any>,
    val bidConfig: LinkedHashMap<*, *>?,
    val initTimeout: Long,
    val earlyInit: Boolean,
    val mode: AdapterMode,
)

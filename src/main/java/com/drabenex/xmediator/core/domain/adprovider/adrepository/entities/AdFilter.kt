package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/**
 * One entry of an ad provider's instance filter: the instance name, and whether it may be shown
 * for any ad space and in place of another ad type.
 */
data class AdFilter(
    val name: String,
    val anyAdSpace: Boolean,
    val anyAdType: Boolean,
)

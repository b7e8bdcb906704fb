package com.drabenex.xmediator.core.domain.fullscreen.listeners

/**
 * Details of an ad the network withdrew; extras holds what the network said, if anything.
 */
class AdapterExpirationInfo(val extras: Map<String, Any> = emptyMap()) {
    override fun toString(): String = "AdapterExpirationInfo(extras=$extras)"
}

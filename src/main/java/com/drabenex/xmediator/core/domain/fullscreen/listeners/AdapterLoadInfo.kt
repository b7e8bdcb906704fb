package com.drabenex.xmediator.core.domain.fullscreen.listeners

class AdapterLoadInfo(
    /**
     * This is the subNetworks's way of identifying the creative that has been loaded.
     * This may be null.
     */
    val creativeId: String? = null,
    /**
     * The name of the subnetwork. This may be null.
     */
    val subNetwork: String? = null,
    /** Additional parameters. */
    val extras: Map<String, Any> = emptyMap(),
) {
    /**
     * Compares the exact runtime class, so a subclass instance never equals this one; extras
     * compare by map contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AdapterLoadInfo
        if (creativeId != other.creativeId) return false
        if (subNetwork != other.subNetwork) return false
        return extras == other.extras
    }

    /**
     * Must combine the same three fields that equals compares, or equal objects could land in
     * different hash buckets.
     */
    override fun hashCode(): Int {
        var result = creativeId?.hashCode() ?: 0
        result = 31 * result + (subNetwork?.hashCode() ?: 0)
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdapterLoadInfo[creativeId=$creativeId, subNetwork=$subNetwork, extras=$extras]"
    }
}

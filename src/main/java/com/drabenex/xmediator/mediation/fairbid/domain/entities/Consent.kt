/*
 * Holds the privacy flags read from a params map, each null when its entry is missing or has
 * another type. createFrom builds a new instance on every call and also fills a vendor id kept in
 * the companion, which all instances share. equals, hashCode and toString cover the three flags
 * only.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

internal class Consent(
    val economicArea: String?,
    val doNotSell: Boolean?,
    val isChildDirected: Boolean?,
) {

    companion object {

        // Taken from the first params that are read and kept afterwards.
        internal var vendorId: Int? = null

        private fun Map<String, Any?>.getVendorId(): Int? {
            val tcfVendorId = this["tcf_vendor_id"] as? String
            return tcfVendorId?.toIntOrNull()
        }

        fun createFrom(params: Map<String, Any?>): Consent {
            // Re-read on every call while still null, so the first map with a parseable id sets it
            // and later maps never change it.
            if (vendorId == null) {
                vendorId = params.getVendorId()
            }
            // Only real Boolean entries count, so a string such as "true" yields null, whereas
            // economic area accepts any value through toString.
            val doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean
            val isChildDirected = params["com_weldedor_xmediator_is_child_directed"] as? Boolean
            val economicArea =
                params["com_drabenex_xmediator_economic_area"]?.toString()

            return Consent(
                economicArea,
                doNotSell,
                isChildDirected,
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Consent) return false
        if (doNotSell != other.doNotSell) return false
        if (isChildDirected != other.isChildDirected) return false
        if (economicArea != other.economicArea) return false
        return true
    }

    override fun hashCode(): Int {
        var result = doNotSell.hashCode()
        result = 31 * result + isChildDirected.hashCode()
        result = 31 * result + economicArea.hashCode()
        return result
    }


    override fun toString(): String {
        return "Consent(doNotSell=$doNotSell, isChildDirected=$isChildDirected, economicArea=$economicArea)"
    }
}

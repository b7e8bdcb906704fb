package com.drabenex.xmediator.mediation.ironsource

/**
 * The consent the ironSource / LevelPlay network gets with its params. [acVendorId] is the network's vendor id in
 * the CMP's additional-consent list, shared by every request once the network's init params named it.
 */
internal data class Consent(val doNotSell: Boolean?, val isChildDirected: Boolean?) {
    companion object {
        var acVendorId: Int? = null

        /** A missing or wrongly typed key yields null. */
        fun createFrom(params: Map<String, Any?>) = Consent(
            params["com_drabenex_xmediator_do_not_sell"] as? Boolean,
            params["com_weldedor_xmediator_is_child_directed"] as? Boolean,
        )
    }
}

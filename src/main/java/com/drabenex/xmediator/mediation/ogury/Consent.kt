/*
 * Builds the consent flags from a mediation parameter map, where each value that is missing or of
 * another type becomes null instead of failing.
 */
package com.drabenex.xmediator.mediation.ogury

internal data class Consent(
    val hasUserConsent: Boolean?, val doNotSell: Boolean?, val isChildDirected: Boolean?, val economicArea: String?
) {
    companion object {
        /**
         * The economic area is taken as the value's string form, so it accepts any type that is
         * present.
         */
        fun createFrom(params: Map<String, Any>) = Consent(
            params["com_drabenex_xmediator_has_user_consent"] as? Boolean,
            params["com_drabenex_xmediator_do_not_sell"] as? Boolean,
            params["com_weldedor_xmediator_is_child_directed"] as? Boolean,
            params["com_drabenex_xmediator_economic_area"]?.toString()
        )
    }
}

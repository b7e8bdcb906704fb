/*
 * Holds a user's privacy consent flags, read from a mediation parameter map in which any missing
 * or wrongly typed entry becomes null.
 */
package com.drabenex.xmediator.mediation.draratix

data class Consent(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val isChildDirected: Boolean?,
    val economicArea: String?,
    ) {
    companion object {
        /**
         * The safe casts turn a missing key or a value of another type into null instead of
         * throwing, while economicArea takes the toString of any non-null value.
         */
        fun createFrom(params: Map<String, Any?>) = Consent(
            hasUserConsent = params["com_drabenex_xmediator_has_user_consent"] as? Boolean,
            doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean,
            isChildDirected = params["com_weldedor_xmediator_is_child_directed"] as? Boolean,
            economicArea = params["com_drabenex_xmediator_economic_area"]?.toString()
        )
    }
}

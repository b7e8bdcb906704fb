/*
 * Holds consent flags read from a mediation parameter map; any entry that is missing or has the
 * wrong type becomes null instead of failing.
 */
package com.drabenex.xmediator.mediation.stack.entities

data class Consent(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val isChildDirected: Boolean?,
    val economicArea: String?,
) {
    companion object {

        fun createFrom(params: Map<String, Any?>): Consent {
            val hasUserConsent = params["com_drabenex_xmediator_has_user_consent"] as? Boolean
            val doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean
            val isChildDirected = params["com_weldedor_xmediator_is_child_directed"] as? Boolean
            // Any non-null value is kept as its string form, so a number is accepted too.
            val economicArea = params["com_drabenex_xmediator_economic_area"]?.toString()
            return Consent(hasUserConsent, doNotSell, isChildDirected, economicArea)
        }
    }
}

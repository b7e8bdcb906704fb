package com.drabenex.xmediator.core.domain.cmp

/**
 * How a CMP automation run ended, with the CMP's name and version and whether ads may be
 * requested afterwards.
 */
data class CmpStatusEvent(
    val status: CmpStatus,
    val cmpName: String?,
    val cmpVersion: String?,
    val canRequestAds: Boolean,
) {
    enum class CmpStatus(val value: String) {
        Completed("completed"),
        GatherConsentFailed("gather_consent_failed"),
        ConsentInfoUpdateFailed("consent_info_update_failed"),
    }
}

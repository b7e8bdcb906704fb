package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain

import com.drabenex.xmediator.core.domain.initialization.entities.Partner

/**
 * The SDK's networks (the partners its init named), as the integration report lists them.
 */
interface X3MNetworkRepository {
    fun getPartners(): List<Partner>

    fun save(partners: List<Partner>)
}

package com.drabenex.xmediator.mediation.moloco.entities

import com.moloco.sdk.publisher.MediationInfo

/** How the adapter names the mediation to Moloco on every ad it creates. */
object MolocoAdapter {
    val mediationInfo = MediationInfo("XMediator")
}

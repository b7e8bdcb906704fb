/*
 * Turns the statuses from NetworkStatusService into the report's single mediation entry. Each
 * status becomes a NetworkInfoUI: successful networks carry their SDK and adapter versions, and
 * missing adapters carry a flag. The name-sorted list is then wrapped in one MediationInfoUI named
 * X3M.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.MediationInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.NetworkInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorDebugger

/**
 * The mediations the report shows, each with its networks. The SDK of this build mediates alone
 * (X3M): its networks are those of the init answer with their adapters' statuses.
 */
internal class GetMediationsInfo(
    private val networkStatusService: NetworkStatusService,
) {

    suspend fun execute(): List<MediationInfoUI> {
        // The when has no else branch, so a new NetworkStatus subtype must be mapped here before
        // this compiles. sortedBy is stable and compares names case-sensitively, so Zeta sorts
        // before alpha and duplicate names keep the service's order.
        val networks = networkStatusService.getNetworksStatus().map { status ->
            when (status) {
                is NetworkStatus.Successful -> NetworkInfoUI(
                    name = status.name,
                    sdkVersion = status.sdkVersion,
                    adapterVersion = status.adapterVersion,
                )
                is NetworkStatus.MissingAdapter -> NetworkInfoUI(name = status.name, missingAdapter = true)
            }
        }.sortedBy { it.name }
        // An empty status list still yields one X3M entry, with no networks.
        return listOf(
            MediationInfoUI(
                name = X3M,
                icon = null,
                networks = networks,
                debugger = MediatorDebugger.X3M,
            )
        )
    }

    companion object {
        const val X3M = "X3M"
    }
}

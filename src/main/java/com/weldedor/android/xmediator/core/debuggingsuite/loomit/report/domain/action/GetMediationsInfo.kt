package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.MediationInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.NetworkInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.MediationService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorDebugger

class GetMediationsInfo(
    private val mediationService: MediationService,
    private val networkRepository: NetworkRepository
) {

    suspend fun execute(): List<MediationInfoUI> {
        val mediators = mediationService.getList()
        // IDs are deduplicated so a network shared by several mediators is looked up once, in a
        // single listById call.
        val allAdapterIds = mediators.flatMap { mediator ->
            mediator.networks.map { it.id }
        }.distinct()
        val allNetworks = networkRepository.listById(allAdapterIds)

        // Mediators keep the order from getList, while their networks are sorted by name.
        return mediators.map { mediator ->
            val isX3M = mediator.debugger == MediatorDebugger.X3M

            MediationInfoUI(
                name = mediator.name,
                sdkVersion = mediator.adapterStatus.toSdkVersion(),
                adapterVersion = mediator.adapterStatus.toAdapterVersion(),
                missingAdapter = mediator.adapterStatus.toMissingAdapter(),
                logo = mediator.icon,
                networks = mediator.networks.map { networkAdapter ->
                    val network = allNetworks.first {
                        // Every adapter ID must be present in the listById result, because first
                        // throws NoSuchElementException when nothing matches.
                        it.id == networkAdapter.id
                    }

                    NetworkInfoUI(
                        name = network.name,
                        sdkVersion = when(isX3M){
                            true -> networkAdapter.toSdkVersion()
                            else -> null
                        },
                        adapterVersion = networkAdapter.toAdapterVersion(),
                        missingAdapter = networkAdapter.toMissingAdapter(),
                        logo = network.imageUrl
                    )
                }.sortedBy { it.name },
                debugger = mediator.debugger
            )
        }
    }

}

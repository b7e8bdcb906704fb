/*
 * Keeps networks in an in-memory list. Save upserts by id, replacing a match in place or
 * appending, and both reads return new lists sorted by id.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.infrastructure

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.Network

class InMemoryNetworkRepository : NetworkRepository {
    private val networks = mutableListOf<Network>()

    override fun list(): List<Network> {
        return networks.sortedBy { it.id }
    }

    override fun listById(ids: List<String>): List<Network> {
        return networks.filter { ids.contains(it.id) }.sortedBy { it.id }
    }

    override fun save(networks: List<Network>) {
        // Each network is matched against the list as updated so far, so two entries with one id
        // in a single call leave only the last.
        networks.forEach { network ->
            val index = this.networks.indexOfFirst { it.id == network.id }

            if (index != -1) {
                this.networks[index] = network
            } else {
                this.networks.add(network)
            }
        }
    }
}

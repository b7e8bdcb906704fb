/*
 * Turns each partner of the init config into a NetworkStatus by trying to load its adapter class
 * and looking up its version. The versions map is read once per call and shared by all partners.
 * Each partner is checked on its own, so a missing class gives MissingAdapter for that partner and
 * leaves the others unaffected.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import kotlinx.coroutines.withContext

/**
 * A network's adapter is present when the class the init config names for it loads. Its version
 * is the one the adapter declares in the app's manifest meta-data (keyed by the adapter's package,
 * as AdapterVersionsProvider reads them); "Unknown" when it declares none.
 */
internal class ReflectionNetworkStatusMapperService(
    private val adapterVersionsProvider: AdapterVersionsProvider,
    private val dispatchers: CoroutineDispatchers,
) : NetworkStatusMapperService {

    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> =
        withContext(dispatchers.IO) {
            val versions = adapterVersionsProvider.getAdapterVersions()
            partners.map { partner -> statusOf(partner, versions) }
        }

    private fun statusOf(partner: Partner, versions: Map<String, String>): NetworkStatus {
        // The simple class name: a.b.FooAdapter gives FooAdapter, and a name with no dot stays
        // whole.
        val adapterName = partner.classname.substringAfterLast('.')
        return try {
            // Only whether the class loads matters here; Class.forName loads and initializes it
            // but creates no instance.
            Class.forName(partner.classname)
            // The lookup key is the package part, so a.b.FooAdapter looks up a.b. An empty version
            // counts as no version.
            val version = versions[partner.classname.substringBeforeLast('.')]
                ?.takeIf { it.isNotEmpty() } ?: UNKNOWN
            NetworkStatus.Successful(
                networkName = partner.name,
                adapterName = adapterName,
                adapterVersion = version,
                sdkVersion = version,
            )
        } catch (e: ClassNotFoundException) {
            // Only ClassNotFoundException is caught; any other error from loading the class
            // reaches the caller.
            XMediatorLogger.debug(Category.debuggingSuite) { "${partner.name} adapter not found: ${partner.classname}" }
            NetworkStatus.MissingAdapter(networkName = partner.name, adapterName = adapterName)
        }
    }

    private companion object {
        const val UNKNOWN = "Unknown"
    }
}

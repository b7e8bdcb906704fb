/*
 * Wraps another NetworkStatusMapperService and, when a toggle allows it, adds one status for the
 * Meta via AdMob adapter to the statuses that service returns. The mapping runs on the IO
 * dispatcher and asks the wrapped service first. The extra status is built by touching the adapter
 * class and reading version fields through reflection. Each failure is logged and becomes a
 * fallback value, so no exception reaches the caller.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.facebook.ads.BuildConfig
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import kotlinx.coroutines.withContext

/**
 * The toggle is a function that is called on every mapping, so a change to XMediatorToggles
 * between calls takes effect on the next call.
 */
internal class MetaViaAdMobNetworkStatusMapperService(
    private val proxy: NetworkStatusMapperService,
    private val dispatchers: CoroutineDispatchers,
    private val isMetaViaAdMobDebugEnabled: () -> Boolean = { XMediatorToggles.isMetaViaAdMobDebugEnabled },
) : NetworkStatusMapperService {
    private fun buildNetworkStatus(): NetworkStatus {
        return try {
            // Touching the adapter class fails here when the Meta via AdMob adapter is not present
            FacebookMediationAdapter.TAG
            // Each version lookup catches its own errors, so a missing field still gives a
            // Successful status whose version is "Unknown".
            NetworkStatus.Successful(
                adapterName = "MetaViaAdMob",
                networkName = "MetaViaAdMob",
                sdkVersion = getSdkVersion(),
                adapterVersion = getAdapterVersion(),
            )
        } catch (ex: ClassNotFoundException) {
            // A missing class is logged only at debug level and gives a MissingAdapter without a
            // message.
            XMediatorLogger.debug(Category.debuggingSuite) { "MetaViaAdMob adapter not found. Message: ${ex.message}" }
            NetworkStatus.MissingAdapter("MetaViaAdMob", "MetaViaAdMob")
        } catch (ex: Exception) {
            // Any other exception is logged as a warning and gives a MissingAdapter that carries
            // an explanatory message.
            XMediatorLogger.warning(Category.debuggingSuite) { "MetaViaAdMob adapter retrieval error. Message: ${ex.message}" }
            NetworkStatus.MissingAdapter("MetaViaAdMob", "MetaViaAdMob", "Failed to retrieve adapter info.")
        }
    }

    private fun getAdapterVersion(): String {
        return try {
            // ADAPTER_VERSION is a static field, so get takes null. A missing field or a
            // non-String value falls into the catch and yields "Unknown".
            FacebookMediationAdapter::class.java.getField("ADAPTER_VERSION").get(null) as String
        } catch (ex: Exception) {
            XMediatorLogger.warning(Category.debuggingSuite) { "Failed to retrieve MetaViaAdMob adapter version. Message: ${ex.message}" }
            "Unknown"
        }
    }

    private fun getSdkVersion(): String {
        return try {
            BuildConfig.DEBUG
            // VERSION_NAME is read the same way from the SDK's BuildConfig. Any failure returns
            // "Unknown".
            BuildConfig::class.java.getField("VERSION_NAME").get(null) as String
        } catch (ex: Exception) {
            XMediatorLogger.warning(Category.debuggingSuite) { "Failed to retrieve MetaViaAdMob SDK version. Message: ${ex.message}" }
            "Unknown"
        }
    }

    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> = withContext(dispatchers.IO) {
        val updatedNetworksStatus = proxy.toNetworksStatus(partners)
        // The wrapped service's order is kept and the Meta status goes last. For example, three
        // statuses from the proxy become four when the toggle is on.
        if (isMetaViaAdMobDebugEnabled()) updatedNetworksStatus + buildNetworkStatus() else updatedNetworksStatus
    }
}

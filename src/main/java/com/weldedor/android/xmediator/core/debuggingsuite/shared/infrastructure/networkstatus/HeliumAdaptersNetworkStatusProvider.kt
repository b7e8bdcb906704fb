/*
 * Reports, for the debugging suite, whether certain mediation adapter classes are present at
 * runtime, but only when the initialized partner list includes the Helium mediation network.
 * provideFor moves onto the computation dispatcher, checks a feature toggle and containsHelium,
 * and then asks findChartboostAdapters for a fixed list of checkAdapter results. checkAdapter
 * probes for each adapter class by reflection and reads its version string from that package's
 * BuildConfig through readAdapterVersion. The companion helpers hold no state, and their only side
 * effect is logging.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner as NetworkInitialization
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite

import kotlinx.coroutines.withContext

internal class HeliumAdaptersNetworkStatusProvider(
    private val coroutineDispatchers: CoroutineDispatchers
) : NetworkStatusProvider {

    companion object {
        /**
         * An empty list gives false, and any single partner that matches by classname substring or
         * by exact id is enough.
         */
        private fun containsHelium(networks: List<NetworkInitialization>): Boolean = networks.isNotEmpty() &&
            networks.any { it.classname.contains("XMediatorHeliumMediationNetwork") || it.id == "chartboost_mediation" }

        private fun checkAdapter(
            name: String,
            basePackage: String,
            className: String,
            versionField: String
        ): NetworkStatus {
            return try {
                // The loaded class is discarded: the call only serves to throw
                // ClassNotFoundException when the adapter is absent.
                Class.forName("$basePackage.$className")
                // readAdapterVersion catches its own failures, so a missing BuildConfig yields
                // "Unknown" here instead of reaching the catch blocks below.
                val version = readAdapterVersion(name, basePackage, versionField)
                // The same version string fills both adapterVersion and sdkVersion.
                NetworkStatus.Successful(networkName = name, adapterName = name, adapterVersion = version, sdkVersion = version)
            } catch (e: ClassNotFoundException) {
                // An absent adapter is logged only at debug level, while the other failures below
                // are logged as warnings.
                XMediatorLogger.debug(Category.debuggingSuite) { missingAdapterMessage(name, e) }
                NetworkStatus.MissingAdapter(networkName = name, adapterName = name)
            } catch (e: Exception) {
                XMediatorLogger.warning(Category.debuggingSuite) { retrievalErrorMessage(name, e) }
                // Any other exception still reports MissingAdapter, but with an alternate message
                // so it can be told apart from a plain absence.
                NetworkStatus.MissingAdapter(
                    networkName = name,
                    adapterName = name,
                    alternateAdapterMessage = "Failed to retrieve adapter info."
                )
            }
        }

        private fun findChartboostAdapters(): List<NetworkStatus> {
            // The toggle decides whether a third entry for the meta audience adapter is added, so
            // the result has three entries when it is set.
            return if (XMediatorToggles.isDebuggingSuiteHeliumMetaAdapterEnabled) {
                listOf(
                    checkAdapter(
                        "ChartboostViaHelium",
                        "com.chartboost.mediation.chartboostadapter",
                        "ChartboostAdapter",
                        "CHARTBOOST_MEDIATION_CHARTBOOST_ADAPTER_VERSION"
                    ),
                    checkAdapter(
                        "GoogleBiddingViaHelium",
                        "com.chartboost.mediation.googlebiddingadapter",
                        "GoogleBiddingAdapter",
                        "CHARTBOOST_MEDIATION_GOOGLE_BIDDING_ADAPTER_VERSION"
                    ),
                    checkAdapter(
                        "MetaAudienceViaHelium",
                        "com.chartboost.mediation.metaaudiencenetworkadapter",
                        "MetaAudienceNetworkAdapter",
                        "CHARTBOOST_MEDIATION_META_AUDIENCE_NETWORK_ADAPTER_VERSION"
                    )
                )
            } else {
                // With the toggle off, only the first two adapters are checked, in the same order.
                listOf(
                    checkAdapter(
                        "ChartboostViaHelium",
                        "com.chartboost.mediation.chartboostadapter",
                        "ChartboostAdapter",
                        "CHARTBOOST_MEDIATION_CHARTBOOST_ADAPTER_VERSION"
                    ),
                    checkAdapter(
                        "GoogleBiddingViaHelium",
                        "com.chartboost.mediation.googlebiddingadapter",
                        "GoogleBiddingAdapter",
                        "CHARTBOOST_MEDIATION_GOOGLE_BIDDING_ADAPTER_VERSION"
                    )
                )
            }
        }

        /**
         * Exception messages may be null, in which case the text ends in "null".
         */
        private fun retrievalFailureMessage(sdkName: String, exception: Exception): String {
            return "Failed to retrieve $sdkName SDK version. Message: ${exception.message}"
        }

        private fun missingAdapterMessage(adapterName: String, exception: ClassNotFoundException): String {
            return "$adapterName adapter not found. Message: ${exception.message}"
        }

        private fun retrievalErrorMessage(adapterName: String, exception: Exception): String {
            return "$adapterName adapter retrieval error. Message: ${exception.message}"
        }

        // Reads the version constant from the adapter's generated BuildConfig class
        private fun readAdapterVersion(
            adapterName: String,
            basePackage: String,
            versionField: String
        ): String {
            return try {
                // get(null) reads a static field. A missing class or field, or a value that is not
                // a String, throws here and is turned into "Unknown".
                Class.forName("$basePackage.BuildConfig").getField(versionField).get(null) as String
            } catch (e: Exception) {
                XMediatorLogger.warning(Category.debuggingSuite) { retrievalFailureMessage(adapterName, e) }
                "Unknown"
            }
        }
    }

    override suspend fun provideFor(networks: List<NetworkInitialization>): List<NetworkStatus> =
        withContext(coroutineDispatchers.computation) {
            // The toggle is checked before the partner scan, and either guard failing returns an
            // empty list rather than MissingAdapter entries.
            if (!XMediatorToggles.debuggingSuiteHeliumAdapters) {
                return@withContext emptyList()
            }

            if (!containsHelium(networks)) {
                return@withContext emptyList()
            }
            // This returns two or three statuses, one per checked adapter, in a fixed order.
            findChartboostAdapters()
        }
}

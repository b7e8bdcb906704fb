/*
 * Builds a Gson-serialisable summary that splits adapters into integrated ones and ones missing
 * integration. It can be built from a list of NetworkStatus entries or from a NetworkInfo result.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain

import com.google.gson.annotations.SerializedName
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

class ShareInfo private constructor(
    @SerializedName("integratedAdapters") val integratedAdapters: List<AdapterShareInfo>?,
    @SerializedName("missingIntegration") val missingIntegration: List<AdapterShareInfo>?
) {
    companion object {
        /**
         * Keeps the input order within each group and drops other NetworkStatus subtypes; for
         * example, [Successful A, MissingAdapter B, Successful C] gives integrated [A, C] and
         * missing [B].
         */
        fun from(networkInfo: List<NetworkStatus>): ShareInfo = networkInfo
            .filterIsInstance<NetworkStatus.Successful>()
            .map { AdapterShareInfo.from(it) }
            .let { successfulAdapters ->
                networkInfo
                    .filterIsInstance<NetworkStatus.MissingAdapter>()
                    .map { AdapterShareInfo.from(it) }
                    .let { missingAdapters -> ShareInfo(successfulAdapters, missingAdapters) }
            }

        /**
         * Only a Success yields lists, possibly empty ones.
         */
        fun from(networkInfo: NetworkInfo): ShareInfo = if (networkInfo is NetworkInfo.Success) {
            networkInfo.successAdapters
                .map { AdapterShareInfo.from(it) }
                .let { successAdapters ->
                    networkInfo.missingAdapters
                        .map { AdapterShareInfo.from(it) }
                        .let { missingAdapters -> Pair(successAdapters, missingAdapters) }
                }
        } else {
            // Any other NetworkInfo leaves both fields null, which differs from an empty list.
            Pair(null, null)
        }.let { (successfulAdapters, missingAdapters) ->
            ShareInfo(successfulAdapters, missingAdapters)
        }
    }

    class AdapterShareInfo private constructor(
        @SerializedName("partnerName") val partnerName: String?,
        @SerializedName("adapterVersion") val adapterVersion: String? = null,
        @SerializedName("sdkVersion") val sdkVersion: String? = null
    ) {
        companion object {
            fun from(adapter: NetworkStatus.Successful):
                AdapterShareInfo = AdapterShareInfo(adapter.name, adapter.adapterVersion, adapter.sdkVersion)

            /**
             * A missing adapter records only its name, and both version fields stay null.
             */
            fun from(adapter: NetworkStatus.MissingAdapter): AdapterShareInfo = AdapterShareInfo(adapter.name)
        }
    }
}

package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

/** What the integration report shows of the networks: nothing yet, a failed start, or their adapters. */
sealed class NetworkInfo {
    object SdkNotInitialized : NetworkInfo()

    object Failed : NetworkInfo()

    data class Success(
        val successAdapters: List<NetworkStatus.Successful>,
        val missingAdapters: List<NetworkStatus.MissingAdapter>,
    ) : NetworkInfo() {
        fun hasNoAdapters(): Boolean = successAdapters.isEmpty() && missingAdapters.isEmpty()
    }
}

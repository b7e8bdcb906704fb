package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork

internal object GetSelectedNetworkProvider : ClassProvider<GetSelectedNetwork>(::getSelectedNetwork)

/**
 * The network chosen for in-app testing, when it is still one the suite can test.
 */
private fun getSelectedNetwork(): GetSelectedNetwork = DIComponent.run {
    GetSelectedNetwork(debuggingSuiteRepository, selectedNetworkRepository, networkStatusService)
}

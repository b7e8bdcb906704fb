/*
 * Keeps the latest NetworkInfo from GetNetworksInfo in a state flow and sends share events built
 * from it. Collection starts in init on the given scope, which defaults to the main dispatcher.
 * onCleared cancels that scope, which stops collection and drops pending shares, so the instance
 * cannot be used afterwards.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.ShareInfo
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.action.GetNetworksInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

internal class X3MIntegrationReportViewModel(
    private val getNetworksInfo: GetNetworksInfo,
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
) : IntegrationReportContract {

    /**
     * Starts as SdkNotInitialized so collectors get a value before the first status arrives. Equal
     * consecutive values are not re-emitted.
     */
    private val networkInfoState = MutableStateFlow<NetworkInfo>(NetworkInfo.SdkNotInitialized)
    private val networkInfoFlow: MutableStateFlow<NetworkInfo> = networkInfoState
    /**
     * It has no replay or buffer, so a share emitted while nobody collects is lost, and with
     * collectors the emit waits until they receive it.
     */
    private val shareInfoEvents = MutableSharedFlow<ShareInfo>()
    private val shareInfoFlow: SharedFlow<ShareInfo> = shareInfoEvents.asSharedFlow()

    override val networkInfo: Flow<NetworkInfo> get() = networkInfoFlow
    override val shareInfo: Flow<ShareInfo> get() = shareInfoFlow

    init {
        scope.launch {
            getNetworksInfo.execute().collect {
                networkInfoState.update { _ -> it }
            }
        }
    }

    override fun onShareClicked() {
        scope.launch {
            // The share reads the state when the coroutine runs, so it may still be
            // SdkNotInitialized if no status has arrived yet.
            shareInfoEvents.emit(ShareInfo.from(networkInfoState.value))
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}

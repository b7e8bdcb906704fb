/*
 * Holds app info as state and turns share clicks into `ShareAppInfo` events. `init` collects
 * `GetAppInfo` into `appInfoState`, `onShareClicked` snapshots the current state, and both run in
 * the scope that `onCleared` cancels.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.domain.ShareAppInfo
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetAppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class AppInfoViewModel(
    private val getAppInfo: GetAppInfo,
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value),
) : AppInfoContract {
    /**
     * Starts at `noData`, so a share clicked before loading finishes sends "N/D" values.
     */
    private val appInfoState: MutableStateFlow<AppInfoUI> =
        MutableStateFlow(AppInfoUI.noData())

    override val appInfoUI: Flow<AppInfoUI> = appInfoState

    /**
     * Has no replay or buffer, so an event emitted while nobody collects `shareAppInfo` is lost.
     */
    private val shareEvents: MutableSharedFlow<ShareAppInfo> = MutableSharedFlow()

    override val shareAppInfo: Flow<ShareAppInfo> = shareEvents.asSharedFlow()

    init {
        scope.launch {
            getAppInfo.execute().apply {
                collect { appInfoState.value = it }
            }
        }
    }

    override fun onCleared() {
        // After this cancel, later `onShareClicked` calls launch nothing.
        scope.cancel()
    }

    override fun onShareClicked() {
        scope.launch {
            shareEvents.emit(ShareAppInfo.from(appInfoState.value))
        }
    }
}

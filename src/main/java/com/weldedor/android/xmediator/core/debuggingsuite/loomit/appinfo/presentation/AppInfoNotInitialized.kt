/*
 * Stands in for the app info contract: `appInfoUI` emits one `noData` screen and then completes,
 * `shareAppInfo` never emits, and `onCleared` and `onShareClicked` do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.domain.ShareAppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

internal class AppInfoNotInitialized : AppInfoContract {
    override val appInfoUI: Flow<AppInfoUI> = flowOf(AppInfoUI.noData())
    override val shareAppInfo: Flow<ShareAppInfo> = emptyFlow()

    override fun onCleared() {
    }

    override fun onShareClicked() {
    }
}

package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.domain.ShareAppInfo
import kotlinx.coroutines.flow.Flow

/**
 * What the app-info screen shows (the app's details) and the text its share button sends.
 */
internal interface AppInfoContract {
    val appInfoUI: Flow<AppInfoUI>
    val shareAppInfo: Flow<ShareAppInfo>

    fun onCleared()

    fun onShareClicked()
}

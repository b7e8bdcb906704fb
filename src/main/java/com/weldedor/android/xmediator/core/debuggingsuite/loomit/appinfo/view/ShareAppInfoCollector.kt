package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.view

import android.app.Activity
import android.content.Intent
import com.google.gson.GsonBuilder
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.domain.ShareAppInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shares each app info the screen is asked to share, as JSON text, through the system's share sheet.
 */
internal class ShareAppInfoCollector(private val activity: Activity) : FlowCollector<ShareAppInfo> {
    override suspend fun emit(value: ShareAppInfo) {
        val text = GsonBuilder().setPrettyPrinting().create().toJson(value)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}

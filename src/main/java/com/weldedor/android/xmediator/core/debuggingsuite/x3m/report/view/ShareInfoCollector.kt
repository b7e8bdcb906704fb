package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.view

import android.app.Activity
import android.content.Intent
import com.google.gson.GsonBuilder
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.ShareInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shares each integration report the screen is asked to share, as JSON text, through the system's share sheet.
 */
internal class ShareInfoCollector(private val activity: Activity) : FlowCollector<ShareInfo> {
    override suspend fun emit(value: ShareInfo) {
        val text = GsonBuilder().setPrettyPrinting().create().toJson(value)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}

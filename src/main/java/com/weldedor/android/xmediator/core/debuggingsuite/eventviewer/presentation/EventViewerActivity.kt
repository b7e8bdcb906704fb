package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar

/**
 * The debugging suite's event viewer: the ad events the SDK recorded in this session. The events'
 * store is not in the build yet, so the screen shows its empty state.
 */
internal class EventViewerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = R.id.com_weldedor_event_viewer_empty
            setText(R.string.com_weldedor_string_event_viewer_empty)
        })
        configureActionBar(R.string.com_weldedor_string_event_viewer_label, intent.getBooleanExtra(IS_LOOMIT_KEY, false))
    }

    companion object {
        private const val IS_LOOMIT_KEY = "isLoomit"

        fun launch(context: Context, isLoomit: Boolean) {
            XMediatorLogger.info(Category.debuggingSuite) { "Creating EventViewerActivity... isLoomit: $isLoomit" }
            context.startActivity(Intent(context, EventViewerActivity::class.java).putExtra(IS_LOOMIT_KEY, isLoomit))
        }
    }
}

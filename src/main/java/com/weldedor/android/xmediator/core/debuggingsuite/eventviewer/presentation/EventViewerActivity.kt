/*
 * Event viewer screen that reads the recorded events once in onCreate. While open, it neither
 * refreshes nor sees later events. It shows one text line per event, or a single text view when
 * nothing has been recorded.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar

/**
 * The debugging suite's event viewer: the ad events the SDK recorded in this app run, oldest
 * first, one line each (what happened, to which placement, from which network); or its empty state.
 */
internal class EventViewerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here, so events saved while this screen is open appear only when the screen is
        // created again.
        val events = DIComponent.eventViewerRepository.list()
        if (events.isEmpty()) {
            setContentView(TextView(this).apply {
                id = R.id.com_weldedor_event_viewer_empty
                setText(R.string.com_weldedor_string_event_viewer_empty)
            })
        } else {
            setContentView(ListView(this).apply {
                // Each event becomes one line; for example, a MatchedRequest for placement "p1"
                // from network "N" reads "MatchedRequest · <format value> p1 · N", and the " · N"
                // part is dropped when network is null.
                adapter = ArrayAdapter(this@EventViewerActivity, android.R.layout.simple_list_item_1, events.map(::describe))
            })
        }
        // The flag comes from the launch extra and is false when the extra is missing.
        configureActionBar(R.string.com_weldedor_string_event_viewer_label, intent.getBooleanExtra(IS_LOOMIT_KEY, false))
    }

    private fun describe(event: ViewerEvent): String =
        "${event.type} · ${event.payload.adType.value} ${event.payload.placementId}" + (event.payload.network?.let { " · $it" } ?: "")

    companion object {
        private const val IS_LOOMIT_KEY = "isLoomit"

        // Use this to open the screen so the flag is stored under the key onCreate reads.
        fun launch(context: Context, isLoomit: Boolean) {
            XMediatorLogger.info(Category.debuggingSuite) { "Creating EventViewerActivity... isLoomit: $isLoomit" }
            context.startActivity(Intent(context, EventViewerActivity::class.java).putExtra(IS_LOOMIT_KEY, isLoomit))
        }
    }
}
